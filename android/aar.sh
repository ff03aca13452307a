#!/usr/bin/env bash
# Makes what Android's Gradle build would: the AARs' classes in this module's jar, and R plus the
# resource package (res/ and assets/ of the app and of the AARs, linked by Debian's aapt2 against
# framework-res.apk) that Robolectric loads through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
APP=$(cd .. && pwd)/src/main
T=$(pwd)/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/aapt" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/aapt" "$T/generated-sources/r" "$T/classes/com/android/tools"

links=() packages=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  x="$T/aar-x/$name"
  mkdir -p "$x" && (cd "$x" && jar xf "$aar")
  # Classes, with META-INF/*.kotlin_module kept so that top-level Kotlin functions resolve.
  for j in "$x"/classes.jar "$x"/libs/*.jar; do
    [ -f "$j" ] && (cd "$T/classes" && jar xf "$j")
  done
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    aapt2 compile --dir "$x/res" -o "$T/aapt/$name.zip"
    links+=(-R "$T/aapt/$name.zip")
  fi
  if [ -s "$x/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
  fi
done
rm -f "$T/classes/META-INF/MANIFEST.MF"
rm -rf "$T/test-libs" && mkdir -p "$T/test-libs"
for aar in "$T"/aar-test/*.aar; do
  (cd "$T/test-libs" && jar xf "$aar" classes.jar && jar xf classes.jar && rm classes.jar)
done

aapt2 compile --dir "$APP/res" -o "$T/aapt/app.zip"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt2 link -I "$FRAMEWORK" --manifest "$APP/AndroidManifest.xml" --auto-add-overlay \
  "${links[@]}" -R "$T/aapt/app.zip" -A "$APP/assets" \
  --java "$T/generated-sources/r" --extra-packages "$extra" \
  --min-sdk-version 21 --target-sdk-version 34 -o "$T/resources.ap_"

cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$APP/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.oblalin.read
PROPS
