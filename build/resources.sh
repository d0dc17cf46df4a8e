#!/usr/bin/env bash
# Unpacks the library AARs, makes R and the resource package with Debian's aapt, and stages the
# Kotlin sources (less the files left out of the build, see README). Run by Maven at generate-sources.
set -euo pipefail
target=$1 package=$2
framework=/usr/share/android-framework-res/framework-res.apk
python3 build/stage.py "$target" "$framework"
libs=$(cat "$target/staged/packages.txt")
args=()
for res in "$target"/staged/lib/*/res; do args+=(-S "$res"); done
rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r" "$target/aapt" "$target/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -S "$target/staged/app/res" "${args[@]}" --extra-packages "$libs" \
    -J "$target/generated-sources/r" -F "$target/aapt/resources.ap_"
python3 build/patch_r.py "$target/generated-sources/r" "$package"
