#!/usr/bin/env bash
# Prepares Android library (AAR) dependencies and resources for a plain-Maven build.
# Run by exec-maven-plugin in the generate-sources phase, after maven-dependency-plugin
# has copied the AAR files of the compile scope to target/aar/main and of the test scope
# to target/aar/test. Needs: bash, unzip, aapt (Debian: apt-get install aapt android-framework-res).
#
#  1. unzips every AAR; its classes.jar (and libs/*.jar) are unpacked into target/classes
#     (test AARs: target/test-classes), so javac and surefire see them without any
#     classpath tricks;
#  2. rewrites three aapt2-only constructs in the AARs' res/ that aapt (v1) rejects:
#     <id name="x"/> (lifecycle 2.3, savedstate 1.1), format= on redeclared android:
#     attrs (constraintlayout 2.0) and forward "@id/x" references in layouts (material 1.3+);
#  3. runs aapt over src/main/res + every AAR's res/, producing R.java for the app package
#     and for each library package (--extra-packages) plus the compiled resources apk;
#  4. writes com/android/tools/test_config.properties, which Robolectric reads to find the
#     resources apk (binary resources mode).
set -euo pipefail

basedir=$1
target=$2
framework_res=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$basedir/src/main/AndroidManifest.xml
exploded=$target/aar/exploded
gen=$target/generated-sources/r
apk=$target/android/resources.ap_

for tool in unzip aapt; do
  command -v "$tool" >/dev/null || { echo "prepare-android: '$tool' not found (apt-get install unzip aapt android-framework-res)" >&2; exit 1; }
done
[ -f "$framework_res" ] || { echo "prepare-android: $framework_res missing (apt-get install android-framework-res)" >&2; exit 1; }

rm -rf "$exploded" "$gen" "$target/android"
mkdir -p "$exploded/main" "$exploded/test" "$gen" "$target/android" "$target/classes" "$target/test-classes/com/android/tools"

app_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
res_args=(-S "$basedir/src/main/res")   # first -S wins: app resources override libraries
packages=()

unpack_classes() {  # $1 = exploded aar dir, $2 = classes output dir
  local jar
  for jar in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
  done
  return 0
}

shopt -s nullglob
for aar in "$target"/aar/main/*.aar; do
  dir=$exploded/main/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  unpack_classes "$dir" "$target/classes"
  if [ -d "$dir/res" ]; then
    # aapt (v1) cannot read a few aapt2-only constructs used by newer AndroidX/Material releases
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$dir/res")
  fi
  # libraries whose code uses resources ship a non-empty R.txt: they need their own R class
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ] && [ "$pkg" != "$app_package" ]; then packages+=("$pkg"); fi
  fi
done
for aar in "$target"/aar/test/*.aar; do
  dir=$exploded/test/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  unpack_classes "$dir" "$target/test-classes"
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
assets=()
[ -d "$basedir/src/main/assets" ] && assets=(-A "$basedir/src/main/assets")

aapt package -f -m --auto-add-overlay \
  -M "$manifest" \
  -I "$framework_res" \
  "${res_args[@]}" "${assets[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -J "$gen" \
  -F "$apk"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$apk
android_merged_manifest=$manifest
android_custom_package=$app_package
PROPS
echo "prepare-android: $(ls "$target"/aar/main/*.aar | wc -l) AARs, R classes for $app_package + ${#packages[@]} library packages, resources: $apk"
