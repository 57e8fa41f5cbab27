#!/usr/bin/env bash
# Build step run by the pom (generate-sources): unpacks the AARs that Maven copied into target/aar
# (classes into target/classes, test AARs' classes into target/test-classes), rewrites library XML
# that Debian's aapt1 rejects, then runs aapt once: R.java for the app and every library package into
# target/generated-sources/r and the resource APK target/app.ap_, plus Robolectric's test_config.
set -euo pipefail
cd "$(dirname "$0")"
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
T=target; U=$T/aar-unpacked
rm -rf "$U"; mkdir -p "$U" $T/classes $T/test-classes $T/generated-sources/r
unpack() { # $1 aar, $2 classes dir
  local d="$U/$(basename "$1" .aar)"; mkdir -p "$d"; unzip -qo "$1" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*' 2>/dev/null || true
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*' 2>/dev/null || true; done; true
}
for a in $T/aar/*.aar; do [ -f "$a" ] && unpack "$a" $T/classes; done
for a in $T/aar-test/*.aar; do [ -f "$a" ] && unpack "$a" $T/test-classes; done
res=(); pk=()
for d in "$U"/*/; do
  n=$(basename "$d")
  case "$n" in play-services-base*) ;; play-services-*|firebase-*) continue;; esac   # only the Play services base res
  [ -f "$d/AndroidManifest.xml" ] && pk+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  [ -d "$d/res" ] || continue
  find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[^/]*/>#<item type="id" name="\1"/>#g' {} +
  find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<attr format="[^"]*" name="android:#<attr name="android:#g;s#(<attr name="android:[A-Za-z]+") format="[^"]*"#\1#g' {} +
  find "$d/res" -name '*.xml' ! -path '*values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  res+=(-S "$d/res")
done
extra=$(printf '%s\n' "${pk[@]}" | sort -u | grep -v '^co.eldador.app$' | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -I "$FW" --extra-packages "$extra" -F $T/app.ap_
mkdir -p $T/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=co.eldador.app\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/app.ap_" > $T/test-classes/com/android/tools/test_config.properties
