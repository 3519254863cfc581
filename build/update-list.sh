#!/usr/bin/env bash
# Brings build/not-compiling.txt up to date. Phase 1: from the current list, list what fails until
# the rest compiles. Phase 2: files on the list that compile in the whole-tree report come off it
# again, as long as the rest still compiles with them.
# Usage: build/update-list.sh [OUT_DIR]
set -euo pipefail
cd "$(dirname "$0")/.."
export KOTLIN_FIRST=1
OUT=${1:-target/update-list}
mkdir -p "$OUT"
find src/main/java -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^src/main/java/||' | sort > "$OUT/all.txt"
sort -u build/not-compiling.txt | comm -12 - "$OUT/all.txt" > "$OUT/list.txt"
compile() { # $1 = files to compile; leaves the failing ones in $OUT/r/failing.txt
  build/report.sh "$OUT/r" "$1" | tail -2
  if grep -qv '^src/main/java/' "$OUT/r/errors.txt"; then echo "errors outside src/main/java: fix them first" >&2; exit 1; fi
}
while :; do
  comm -23 "$OUT/all.txt" "$OUT/list.txt" > "$OUT/compile.txt"
  compile "$OUT/compile.txt"
  [ -s "$OUT/r/failing.txt" ] || break
  sort -u "$OUT/list.txt" "$OUT/r/failing.txt" -o "$OUT/list.txt"
done
build/report.sh "$OUT/full" > /dev/null
comm -23 "$OUT/list.txt" "$OUT/full/failing.txt" > "$OUT/back.txt"
for round in 1 2 3 4 5 6 7 8 9 10 11 12; do
  [ -s "$OUT/back.txt" ] || break
  comm -23 "$OUT/all.txt" "$OUT/list.txt" | sort -u - "$OUT/back.txt" > "$OUT/compile.txt"
  compile "$OUT/compile.txt"
  if [ ! -s "$OUT/r/failing.txt" ]; then
    comm -23 "$OUT/list.txt" "$OUT/back.txt" > "$OUT/l2"; mv "$OUT/l2" "$OUT/list.txt"; break
  fi
  comm -23 "$OUT/back.txt" "$OUT/r/failing.txt" > "$OUT/b2"
  # a failure outside the candidates: the candidates in its folder stay on the list
  comm -23 "$OUT/r/failing.txt" "$OUT/back.txt" | sed 's|/[^/]*$|/|' | sort -u > "$OUT/dirs"
  if [ -s "$OUT/dirs" ]; then
    awk 'NR==FNR { d[$0]; next } { p = $0; sub(/[^\/]*$/, "", p); if (!(p in d)) print }' "$OUT/dirs" "$OUT/b2" > "$OUT/b3"
    mv "$OUT/b3" "$OUT/b2"
  fi
  mv "$OUT/b2" "$OUT/back.txt"
done
cp "$OUT/list.txt" build/not-compiling.txt
wc -l < build/not-compiling.txt
