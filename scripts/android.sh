#!/usr/bin/env bash
# The Android steps of the Maven build (generate-sources): unpacks the support AARs into
# target/classes, makes R and the resource apk with Debian's aapt, writes Robolectric's
# test_config.properties and builds the app's native library libNative.so with gcc.
# Arguments: the project folder, java.home, and the resolved dependency files (colon-separated).
set -e
base=$1
target=$base/target
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r" "$target/native" \
    "$target/test-classes/com/android/tools"
res=()
packages=()
IFS=: read -ra files <<< "$3"
for file in "${files[@]}"; do
    case $file in
        *.aar)
            dir=$target/aar/$(basename "$file" .aar)
            unzip -qo "$file" -d "$dir"
            [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
            if [ -s "$dir/R.txt" ]; then
                res+=(-S "$dir/res")
                packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
            fi
            ;;
    esac
done
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
    -A "$base/src/main/assets" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.weltezo.addshotonforoppophotos
PROPERTIES
gcc -shared -fPIC -I"$2/include" -I"$2/include/linux" -o "$target/native/libNative.so" "$base"/src/main/jni/*.c
