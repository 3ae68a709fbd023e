#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) from the project directory, with the
# build directory as $1. Copies src/main/java, less every file or folder listed in
# excluded-sources.txt (one path a line, relative to src/main/java; '#' starts a comment), and
# the library stand-ins in stubs/android into $1/included-sources, the root that kotlinc and
# javac compile.
set -euo pipefail
out=$(realpath -m "${1:-target}/included-sources")
rm -rf "$out"
mkdir -p "$out"
cp -r stubs/android/. "$out"/
excluded=${EXCLUDED_SOURCES:-$PWD/excluded-sources.txt}
cd src/main/java
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort |
  awk 'NR == FNR { sub(/#.*/, ""); gsub(/^[ \t]+|[ \t\/]+$/, ""); if ($0 != "") ex[$0] = 1; next }
       { p = $0; while (1) { if (p in ex) next; if (p !~ /\//) break; sub(/\/[^\/]*$/, "", p) } print }' \
    "$excluded" - |
  xargs -r -d '\n' cp --parents -t "$out"
# ARouter's routes: "path class" for each compiled @Route class (ParentApplication adds them at
# start, since the host has no dex for ARouter to scan for arouter-compiler's tables)
mkdir -p "$(dirname "$out")/classes"
{ grep -rlZ --include='*.java' --include='*.kt' '@Route(' "$out" || true; } | xargs -0 -r grep -H -o '@Route(path *= *"[^"]*"' |
  sed -E "s#^$out/(.*)\.(java|kt):@Route\(path *= *\"([^\"]*)\"#\3 \1#" | awk '{ gsub("/", ".", $2); print }' \
    > "$(dirname "$out")/classes/arouter-routes.txt"
