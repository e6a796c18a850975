#!/usr/bin/env bash
# Unpacks the AARs Maven resolved (classes into target/classes), then runs aapt once over the app's
# res and each AAR's res to make R for the app and every library package, and the .ap_ Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/gen-tmp $T/classes/com/android/tools
res_args=(-S src/main/res)
pkgs=com.payeasenet.service.sdk:com.netease.nim.uikit
for aar in $(tr ':' ' ' < $T/aar-classpath.txt); do
  d=$T/aar/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes -x 'META-INF/*'
    for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -q -o "$j" -d $T/classes -x 'META-INF/*'; fi; done
    [ -d "$d/res" ] && grep -rl '<id name=' "$d/res" | xargs -r sed -i 's/<id name="\([^"]*\)"[^/]*\/>/<item type="id" name="\1"\/>/g' || true
  fi
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf $T/gen-tmp && mkdir -p $T/gen-tmp
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/gen-tmp --extra-packages "$pkgs" \
  -F $T/resources.ap_
(cd $T/gen-tmp && find . -name R.java) | while read -r f; do
  cmp -s "$T/gen-tmp/$f" "$T/generated-sources/r/$f" || { mkdir -p "$(dirname "$T/generated-sources/r/$f")"; cp "$T/gen-tmp/$f" "$T/generated-sources/r/$f"; }
done
cat > $T/classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.syvenex.legou
P
