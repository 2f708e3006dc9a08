#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the unpacked AARs' classes on the class path
# (target/classes), generates R with Debian's aapt from the app's and the AARs' resources, and
# tells Robolectric where the manifest and the resource apk are.
set -euo pipefail
cd "$(dirname "$0")/.."
aars=target/aars
gen=target/generated-sources/r
mkdir -p target/classes target/test-classes/com/android/tools "$gen"
res=(-S src/main/res)
pkgs=()
for a in "$aars"/*.aar; do
  d=${a%.aar}/
  [ "$d" -nt "$a" ] || { rm -rf "$d"; unzip -qo "$a" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true; touch "$d"; }
done
rm -rf target/aar-classes
for a in "$aars"/*.aar; do
  d=${a%.aar}/
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -x "META-INF/*" -d target/aar-classes
  done
  if [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ]; then
    res+=(-S "${d}res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)")
  fi
done
cp -a target/aar-classes/. target/classes/
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -A src/main/assets "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F target/resources.ap_ \
  ${extra:+--extra-packages "$extra"}
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=ru.bribelia.restaurants
PROPS
