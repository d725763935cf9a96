#!/usr/bin/env bash
# Unpacks each AAR (from $1) into $2/<name>, puts its classes into the output folder $5,
# then compiles src/main/res, each AAR's res and the manifest with Debian's aapt:
# R.java for every package in build/r-packages.txt and each AAR's package, into $3,
# and the resource apk that Robolectric loads, $4/resources.ap_.
set -euo pipefail
aar_files=$1 aars=$2 out_src=$3 out_apk=$4 classes=$5
mkdir -p "$aars" "$classes" "$out_apk"
for f in "$aar_files"/*.aar; do
  d="$aars/$(basename "$f" .aar)"
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && jar xf "$f")
    # this aapt knows <item type="id">, not the newer <id> tag
    find "$d" -path '*/res/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)" ?/>#<item type="id" name="\1"/>#g' {} +
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$classes" && jar xf "$j" && find META-INF -type f ! -name '*.kotlin_module' -delete)
    done
  fi
done
args=() pkgs=$(grep -v '^#' build/r-packages.txt | paste -sd: -)
for d in "$aars"/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" 2>/dev/null | head -1 | cut -d'"' -f2 || true)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$pkgs" -J "$out_src" -F "$out_apk/resources.ap_"
