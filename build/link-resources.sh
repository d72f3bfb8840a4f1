#!/usr/bin/env bash
# Unpacks every AAR on the class path (classes into target/classes, res/ for aapt),
# links the app's res/ with them by Debian's aapt (R.java for every package, target/app.ap_),
# and tells Robolectric where the linked resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; A=$T/aar; FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $A $T/classes $T/aar-classes $T/generated-sources/r $T/test-classes/com/android/tools
pkgs=(); resdirs=()
for aar in $(tr ':' ' ' < $T/aars.txt); do
  d=$A/$(basename "$aar" .aar)
  if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/aar-classes; done; rm -rf $T/aar-classes/META-INF
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's/<id name=/<item type="id" name=/g; s/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
      find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    fi
    touch "$d/.done"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); resdirs+=(-S "$d/res")
  fi
done
cp -r $T/aar-classes/. $T/classes/
# android:lStar (API 31) is missing from Debian's API-29 framework-res: a tiny package declares it at its real id.
X=$T/lstar; if [ ! -f $X/ext.apk ]; then
  mkdir -p $X/res/values
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > $X/AndroidManifest.xml
  echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > $X/res/values/values.xml
  aapt package -f -x -M $X/AndroidManifest.xml -S $X/res -I $FW -F $X/ext.apk
fi
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" "${assets[@]}" \
  -I $FW -I $X/ext.apk -J $T/generated-sources/r -F $T/app.ap_ 2>&1 | { grep -v "is beyond type entryCount" || true; }
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.lordevel.colorfulllighting
P
