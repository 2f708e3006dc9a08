#!/usr/bin/env bash
# Developer check: compiles every source (src/main/java, stubs, R) into a private folder, ignoring the
# pom's left-out list, and writes the errors to <dir>/errors.txt with a count per file.
# Needs one `mvn -B compile` run first (unpacked AARs and target/classpath.txt).
# Usage: build/check.sh <dir> [path filter for the summary]
set -uo pipefail
cd "$(dirname "$0")/.."
out=${1:?dir}; filter=${2:-}
[ -f target/classpath.txt ] || mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=compile >/dev/null
rm -rf "$out/gen" "$out/classes"; mkdir -p "$out/gen" "$out/classes"
res=(-S src/main/res); pkgs=()
for a in target/aars/*.aar; do
  d=${a%.aar}/
  if [ -d "${d}res" ]; then res+=(-S "${d}res"); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)"); fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
if ! aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$out/gen" --extra-packages "$extra" > "$out/aapt.txt" 2>&1; then
  echo "aapt failed:"; cat "$out/aapt.txt"; exit 1
fi
find src/main/java stubs "$out/gen" -name '*.java' > "$out/files.txt"
javac -nowarn -Xmaxerrs 100000 -proc:none -source 8 -target 8 -encoding UTF-8 -d "$out/classes" \
  -cp "$(cat target/classpath.txt):target/aar-classes" @"$out/files.txt" > "$out/errors.txt" 2>&1
echo "errors: $(grep -c ': error:' "$out/errors.txt")"
grep ': error:' "$out/errors.txt" | cut -d: -f1 | grep -- "$filter" | sort | uniq -c | sort -rn | head -60
