#!/bin/sh
# Run by Maven before compiling: unpacks the AARs that it copied to target/aar, puts their classes
# on the class path (target/classes), links the app's resources with theirs into R sources and a
# resource apk, and writes the config through which Robolectric finds them.
set -e
cd "$(dirname "$0")"
t=$PWD/target
res="-S src/main/res"
pkgs=
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
for a in "$t"/aar/*.aar; do
    d=${a%.aar}
    rm -rf "$d" && unzip -qo "$a" -d "$d"
    [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d "$t/classes"
    if [ -d "$d/res" ]; then
        res="$res -S $d/res"
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
    fi
done
aapt package -f -m -M src/main/AndroidManifest.xml $res --auto-add-overlay -A src/main/assets \
    --custom-package com.raldetro.riyadalsaalihin --extra-packages "${pkgs#:}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/res.apk"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/res.apk
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.raldetro.riyadalsaalihin
EOF
