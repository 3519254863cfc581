#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto target/classes, res fixed up for Debian's aapt v1),
# then runs aapt once: R.java for the app and every library package, and the resource apk that
# Robolectric reads. Usage: build/prepare.sh TARGET_DIR
# (AARS=DIR reuses AARs already unpacked there, as build/report.sh does.)
set -euo pipefail
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
A=${AARS:-$T/aars}
mkdir -p "$T/classes" "$T/aar-classes" "$A" "$T/generated-sources/r" "$T/assets"
for a in "$(dirname "$A")"/aar-files/*.aar; do
  n=$(basename "$a" .aar)
  d="$A/$n"
  if [ ! -f "$d/.done" ] || [ "$a" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qq -o "$d/classes.jar" -d "$T/aar-classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d "$T/aar-classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true; done
    [ -d "$d/res" ] && python3 build/fix_res.py "$d/res"
    touch "$d/.done"
  fi
done
cp -r "$T/aar-classes/." "$T/classes/"
resargs=(-S src/main/res)
pkgs=()
for d in "$A"/*/; do
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resargs+=(-S "$d/res"); pkgs+=("$p")
  elif [ -s "$d/R.txt" ]; then pkgs+=("$p"); fi
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$T/assets/"
done
[ -d src/main/assets ] && cp -r src/main/assets/. "$T/assets/"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^com.alrera.kalostv$' | paste -sd: -)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FW" \
  "${resargs[@]}" -A "$T/assets" -J "$T/generated-sources/r" --extra-packages "$extra" \
  -F "$T/resources.ap_"
# androidx.core reads ColorStateListItem_android_lStar, which API-29 framework-res lacks.
find "$T/generated-sources/r" -name R.java -print0 | xargs -0 sed -i -E \
  's/^( *)public static final int ColorStateListItem_lStar = ([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/'
mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$T" && pwd)/resources.ap_
P
