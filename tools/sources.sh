#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) from the project directory.
# Copies src/main/java, less every file or folder listed in excluded-sources.txt (one path a
# line, relative to src/main/java; '#' starts a comment), and the library stand-ins in
# stubs/android into target/included-sources, the root that kotlinc and javac compile.
set -euo pipefail
out=target/included-sources
rm -rf "$out"
mkdir -p "$out"
cp -r stubs/android/. "$out"/
cd src/main/java
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort |
  awk 'NR == FNR { sub(/#.*/, ""); gsub(/^[ \t]+|[ \t\/]+$/, ""); if ($0 != "") ex[$0] = 1; next }
       { p = $0; while (1) { if (p in ex) next; if (p !~ /\//) break; sub(/\/[^\/]*$/, "", p) } print }' \
    ../../../excluded-sources.txt - |
  xargs -r -d '\n' cp --parents -t "../../../$out"
