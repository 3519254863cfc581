#!/usr/bin/env bash
# Whole-tree compile report: compiles all of src/main/java with build/not-compiling.txt ignored,
# plus stubs/, and prints per top-level package how many files still have errors.
# Usage: build/report.sh [OUT_DIR] [SRC_LIST]    (run `mvn -q generate-sources` once first;
#   R is made anew from src/main/res on each run)
#   OUT_DIR/errors.txt holds every error; OUT_DIR/failing.txt the failing files.
#   SRC_LIST, if given, names the files of src/main/java to compile (default: all of them).
# Kotlin errors come first: javac sees only the Kotlin classes that compiled, so a Java file that
# uses a Kotlin class may show errors until the Kotlin side is clean.
set -uo pipefail
cd "$(dirname "$0")/.."
OUT=${1:-target/report}
LIST=${2:-}
M=$HOME/.m2/repository
K=2.2.21
KCP=$M/org/jetbrains/kotlin/kotlin-compiler-embeddable/$K/kotlin-compiler-embeddable-$K.jar
for j in kotlin/kotlin-stdlib/$K/kotlin-stdlib-$K kotlin/kotlin-script-runtime/$K/kotlin-script-runtime-$K \
         kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10 kotlin/kotlin-daemon-embeddable/$K/kotlin-daemon-embeddable-$K \
         kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0; do
  KCP=$KCP:$M/org/jetbrains/$j.jar
done
KCP=$KCP:$M/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$M/org/jetbrains/annotations/13.0/annotations-13.0.jar
[ -f target/classpath.txt ] && [ -d target/aars ] || { echo "run 'mvn -q generate-sources' first" >&2; exit 2; }
CP="target/aar-classes:$(cat target/classpath.txt)"
rm -rf "$OUT"; mkdir -p "$OUT/kotlin" "$OUT/java"
AARS=$PWD/target/aars build/prepare.sh "$OUT/prep" > "$OUT/aapt.log" 2>&1 || { cat "$OUT/aapt.log"; exit 2; }
if [ -n "$LIST" ]; then sed 's|^|src/main/java/|' "$LIST" > "$OUT/sources.txt"
else find src/main/java -type f \( -name '*.kt' -o -name '*.java' \) > "$OUT/sources.txt"; fi
find stubs "$OUT/prep/generated-sources/r" -type f \( -name '*.kt' -o -name '*.java' \) >> "$OUT/sources.txt"
java -Xmx5g -Xss8m -cp "$KCP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 \
  -Xnullability-annotations=@android.annotation:ignore -Xmetadata-version=2.0.0 -nowarn \
  -Xplugin=$M/org/jetbrains/kotlin/kotlin-parcelize-compiler/$K/kotlin-parcelize-compiler-$K.jar -cp "$CP" -d "$OUT/kotlin" \
  @"$OUT/sources.txt" > "$OUT/kotlin.log" 2>&1
grep '\.java$' "$OUT/sources.txt" > "$OUT/java-sources.txt"
javac -J-Xmx4g -encoding UTF-8 -proc:none -nowarn -Xmaxerrs 100000 --release 17 -d "$OUT/java" \
  -cp "$OUT/kotlin:$CP" @"$OUT/java-sources.txt" > "$OUT/javac.log" 2>&1
{ grep -E '^[^ ]+\.kt:[0-9]+:[0-9]+: error:' "$OUT/kotlin.log"
  grep -E '^[^ ]+\.java:[0-9]+: error:|^error:' "$OUT/javac.log"; } > "$OUT/errors.txt"
# KOTLIN_FIRST=1 (build/update-list.sh): while Kotlin fails, javac sees no Kotlin class, so only the
# Kotlin failures count.
if [ "${KOTLIN_FIRST:-}" = 1 ] && grep -q '\.kt:[0-9]*:[0-9]*: error:' "$OUT/errors.txt"; then
  grep '\.kt:[0-9]*:[0-9]*: error:' "$OUT/errors.txt" > "$OUT/counted.txt"
else cp "$OUT/errors.txt" "$OUT/counted.txt"; fi
sed -E 's/:[0-9]+(:[0-9]+)?:? .*//' "$OUT/counted.txt" | grep '^src/main/java/' | sed 's|^src/main/java/||' | sort -u > "$OUT/failing.txt"
python3 - "$OUT" <<'PY'
import sys, collections
out = sys.argv[1]
def key(p):
    parts = p.split('/')
    return '/'.join(parts[:4]) if parts[:3] == ['com', 'alrera', 'kalostv'] and len(parts) > 4 else (parts[0] if len(parts) > 1 else '(root)')
src = [l.strip()[len('src/main/java/'):] for l in open(out + '/sources.txt') if l.startswith('src/main/java/')]
bad = set(l.strip() for l in open(out + '/failing.txt'))
tot, err = collections.Counter(), collections.Counter()
for p in src:
    tot[key(p)] += 1
    err[key(p)] += p in bad
other = sum(1 for l in open(out + '/errors.txt') if not l.startswith('src/main/java/'))
print(f'{"package":40} {"files":>6} {"failing":>8}')
for k in sorted(tot):
    print(f'{k:40} {tot[k]:6} {err[k]:8}')
print(f'{"total":40} {sum(tot.values()):6} {len(bad):8}')
print(f'errors outside src/main/java (stubs, R): {other}')
PY
