#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes into the class folders, res/ patched for aapt v1),
# links the app's resources with the AARs' into R classes and a resource APK, and writes
# Robolectric's test_config.properties.  Usage: android-resources.sh BUILD_DIR
set -euo pipefail
T=$1
ROOT=$(cd "$(dirname "$0")/.." && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
# packages the sources read R from, besides the app's own and the AARs'
OWN_PACKAGES="app:com.alletro.interceptor:io.agora:io.common:io.rong.imlib"
mkdir -p "$T/aars" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

unpack() { # AAR, class folder
  local aar=$1 dest=$2 name d
  name=$(basename "$aar" .aar)
  d="$T/aars/$name"
  if [ ! -f "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g'
      find "$d/res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
    fi
    touch "$d/.unpacked"
  fi
  if [ ! -f "$d/.in-$(basename "$dest")" ]; then
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$dest" -x 'META-INF/*'
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$dest" -x 'META-INF/*'; done
    # Kotlin finds top-level functions (bundleOf, viewModelScope ...) through the .kotlin_module files
    [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" 'META-INF/*.kotlin_module' -d "$dest" 2>/dev/null || true; }
    touch "$d/.in-$(basename "$dest")"
  fi
}

RES_ARGS=(-S "$ROOT/src/main/res")
PACKAGES=$OWN_PACKAGES
runtime=$(tr ':' '\n' < "$T/aar-runtime.txt" | grep -v '^$' || true)
for aar in $runtime; do
  unpack "$aar" "$T/classes"
  d="$T/aars/$(basename "$aar" .aar)"
  [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    PACKAGES="$PACKAGES:$p"
  fi
done
for aar in $(tr ':' '\n' < "$T/aar-test.txt" | grep -v '^$' || true); do
  grep -qxF "$aar" <<<"$runtime" || unpack "$aar" "$T/test-classes"
done

ASSETS=()
[ -d "$ROOT/src/main/assets" ] && ASSETS=(-A "$ROOT/src/main/assets")
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$ROOT/src/main/AndroidManifest.xml" -I "$FW" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -J "$T/generated-sources/r" --custom-package com.dorravel.tumi \
  --extra-packages "$PACKAGES" -F "$T/app-res.apk"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/app-res.apk
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ROOT/src/main/assets
android_custom_package=com.dorravel.tumi
PROPS
