#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class paths and runs
# Debian's aapt over the app's res and the AARs' res: R.java for the app and each library package, and
# target/android/resources.ap_ for Robolectric.
set -euo pipefail
base=$1; target=$2; shift 2
framework=/usr/share/android-framework-res/framework-res.apk
manifest=$base/src/main/AndroidManifest.xml
res=$base/src/main/res
assets=$base/src/main/assets
gen=$target/generated-sources/aapt
out=$target/android
mkdir -p "$gen" "$out" "$target/classes" "$target/test-classes"

for scope in main test; do
  dest=$target/classes; [ $scope = test ] && dest=$target/test-classes
  for aar in "$target/aar-files/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$target/aar/$scope/$(basename "$aar" .aar)
    if [ ! -e "$dir/.unpacked" ]; then
      rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"; touch "$dir/.unpacked"
    fi
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$dest"
    for jar in "$dir"/libs/*.jar; do [ -e "$jar" ] && unzip -q -o "$jar" -d "$dest"; done
  done
done

stamp=$out/resources.ap_
if [ -f "$stamp" ] && [ -z "$(find "$manifest" "$res" $( [ -d "$assets" ] && echo "$assets") "$target/aar/main" "$0" -newer "$stamp" -print -quit)" ]; then
  echo "android-res.sh: resources up to date"; exit 0
fi

# the framework module, the time selector and the plate-scan sample (com.xyz.step) read their R from the app's res
args=(-S "$res"); pkgs=(com.ixdarel.android.frame com.ixdarel.timeselect com.xyz.step)
[ -d "$assets" ] && args+=(-A "$assets")
for dir in "$target"/aar/main/*/; do
  dir=${dir%/}
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M "$manifest" -I "$framework" "${args[@]}" \
  -J "$gen" --output-text-symbols "$out" --extra-packages "$extra" \
  "$@" -F "$stamp.tmp"
mv "$stamp.tmp" "$stamp"
