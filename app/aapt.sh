#!/bin/sh
# Makes R for the app and every library package, and the resource APK that Robolectric reads, from
# src/main/res, the AARs' res (extracted by aar-libs) and the ViewPagerIndicator apklib's res.
set -e
res="" packages=""
for lib in ../aar-libs/target/aars/* target/apklib; do
    [ -d "$lib/res" ] || continue
    res="$res -S $lib/res"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -n 1)
    packages="$packages${packages:+:}$pkg"
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/resources.ap_ --extra-packages "$packages"
