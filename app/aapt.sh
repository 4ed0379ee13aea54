#!/bin/sh
# Makes R for the app and every library package, and the resource APK that Robolectric reads, from
# src/main/res, the AARs' res (extracted by aar-libs) and the ViewPagerIndicator apklib's res.
set -e
out=${1:-target}
res="" packages=""
for lib in ../aar-libs/target/aars/* $out/apklib; do
    [ -d "$lib/res" ] || continue
    res="$res -S $lib/res"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -n 1)
    packages="$packages${packages:+:}$pkg"
done
mkdir -p $out/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $out/generated-sources/r -F $out/resources.ap_ --extra-packages "$packages"
