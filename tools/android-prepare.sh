#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the classes of the support AARs on the class paths and
# compiles the app's resources with the AARs' ones into R and a resource APK for Robolectric.
# Usage: android-prepare.sh <project dir>
set -euo pipefail
cd "$1"
target=target
framework=/usr/share/android-framework-res/framework-res.apk

# Unpacks each AAR in $1 and puts its classes.jar and libs/*.jar contents into $2.
unpack() {
    local from=$1 to=$2 aar dir jar
    mkdir -p "$to"
    for aar in "$from"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$target/aar/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -e "$jar" ]; then
                unzip -q -o "$jar" -d "$to"
            fi
        done
    done
}

unpack "$target/aars/main" "$target/classes"
unpack "$target/aars/test" "$target/test-classes"

resources=(-S src/main/res)
packages=()
for aar in "$target"/aars/main/*.aar; do
    dir=$target/aar/$(basename "$aar" .aar)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        resources+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${resources[@]}" \
    -I "$framework" \
    -J "$target/generated-sources/r" \
    --extra-packages "$extra" \
    -F "$target/resources.ap_"
