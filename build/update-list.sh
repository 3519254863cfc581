#!/usr/bin/env bash
# Recomputes build/not-compiling.txt as the fixed point: compile what is not listed, list what
# fails, repeat until the rest compiles. Files that now compile leave the list.
# Usage: build/update-list.sh [OUT_DIR]
set -euo pipefail
cd "$(dirname "$0")/.."
OUT=${1:-target/update-list}
mkdir -p "$OUT"
find src/main/java -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^src/main/java/||' | sort > "$OUT/all.txt"
: > "$OUT/list.txt"
while :; do
  comm -23 "$OUT/all.txt" "$OUT/list.txt" > "$OUT/compile.txt"
  build/report.sh "$OUT/r" "$OUT/compile.txt" | tail -2
  [ -s "$OUT/r/failing.txt" ] || break
  sort -u "$OUT/list.txt" "$OUT/r/failing.txt" -o "$OUT/list.txt"
done
# keep files that are not sources (none today) out of the list; the list names left-out sources only
cp "$OUT/list.txt" build/not-compiling.txt
wc -l < build/not-compiling.txt
