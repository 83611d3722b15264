#!/usr/bin/env bash
# Android part of the Maven build: unpacks each AAR (classes.jar into target/classes, res/ for aapt),
# runs Debian's aapt to write R for the app and every library package, and points Robolectric at
# the resources and the manifest.
set -euo pipefail
aars=$1
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
mkdir -p "$target/classes/com/android/tools" "$target/generated-sources/r"
res_args=()
packages=()
for aar in "$aars"/*.aar; do
    dir=$target/aar-unpacked/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
    fi
    if [ -n "$(find "$dir/res" -type f 2>/dev/null | head -1)" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
    -F "$target/app.ap_" --extra-packages "$extra"
cat > "$target/classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.brinedor.mp3.music.player
EOF
