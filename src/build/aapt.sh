#!/usr/bin/env bash
# Builds R.java and the resource package (resources.ap_) with Debian's aapt from
# src/main/res, the libraries' res (fixed for aapt v1 by fixres.py) and src/main/assets.
set -euo pipefail
base=$1 target=$2 framework=$3 androidall=$4
out="$target/resources.ap_"
if [ -f "$out" ] && [ -z "$(find "$base/src/main/AndroidManifest.xml" "$base/src/main/res" "$base/src/main/assets" "$base/src/build" "$target/aar-files" -newer "$out" 2>/dev/null | head -1)" ]; then
  echo "aapt: up to date"; exit 0
fi
python3 "$base/src/build/fixres.py" "$target" "$framework"
args=(); pkgs=()
for d in $(cat "$target/aar-res/order.txt"); do args+=(-S "$target/aar-res/$d"); done
for m in "$target"/aar/*/AndroidManifest.xml; do
  r="$(dirname "$m")/R.txt"
  [ -s "$r" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)")
done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$target/generated-sources/aapt"; mkdir -p "$target/generated-sources/aapt"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" "${assets[@]}" \
  -I "$framework" -J "$target/generated-sources/aapt" -F "$out" \
  --min-sdk-version 21 --target-sdk-version 30 \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
python3 "$base/src/build/fixr.py" "$target/generated-sources/aapt" "$androidall"
