#!/usr/bin/env bash
# Compiles src/main/res with every AAR's res through Debian's aapt, writes R.java for the app and
# for each library package, unpacks each AAR's classes into target/classes, and points Robolectric
# at the result (test_config.properties). Called by Maven (generate-sources) with the target folder.
set -euo pipefail
target=$(mkdir -p "${1:-target}" && cd "${1:-target}" && pwd)
base=$(cd "$(dirname "$0")/.." && pwd)
aars="$target/aar"
gen="$target/generated-sources/r"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$gen"
res_args=(-S "$base/src/main/res")
pkgs=()
# SmartRefreshLayout and grantor are built on the old support library: jetifier rewrites them to androidx
jet=()
for a in "$aars"/com.github.dfqin.*.aar "$aars"/io.github.scwang90.*.aar; do
  [ -d "${a%.aar}" ] || jet+=("$a" "$target/jetified/$(basename "$a")")
done
if [ ${#jet[@]} -gt 0 ]; then java -cp "$target/jetifier/*" "$base/tools/Jetify.java" "${jet[@]}"; fi
for a in "$aars"/*.aar; do
  d="${a%.aar}"
  [ -f "$target/jetified/$(basename "$a")" ] && a="$target/jetified/$(basename "$a")"
  [ -d "$d" ] || (mkdir -p "$d" && cd "$d" && unzip -qo "$a")
  # aapt (v1) reads <item type="id"/>, not the newer <id/> shorthand
  [ -d "$d/res/values" ] && sed -i 's|<id name=|<item type="id" name=|' "$d"/res/values/*.xml
  [ -f "$d/classes.jar" ] && (cd "$target/classes" && unzip -qo "$d/classes.jar")
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$target/classes" && unzip -qo "$j"); done
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res"); pkgs+=("$pkg")
  elif [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ]; then
    pkgs+=("$pkg")
  fi
done
for a in "$target"/aar-test/*.aar; do
  (cd "$target/test-classes" && unzip -qo "$a" classes.jar -d "$target/aar-test" && unzip -qo "$target/aar-test/classes.jar")
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$target/resources.ap_" \
  --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.belvitec.zhizun
android_merged_assets=$base/src/main/assets
PROPS
