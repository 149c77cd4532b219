#!/usr/bin/env bash
# Unpacks the support AARs (their classes onto the class path), then packages src/main/res with theirs through
# Debian's aapt into target/resources.ap_ and generates R for the packages the code imports.
# com.valneria.desktop.R and com.calleto.utils.R are first-commit files: their generated copies are dropped.
set -euo pipefail
aars=$1 rdir=$2 target=$3 framework=$4
res=(-S src/main/res) pkgs=com.skrr.ness:com.core:com.evronia.tikit
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar) dir=$aars/$(basename "$aar" .aar)
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  case $name in androidx.*) out=$aars/test-classes ;; *) out=$target/classes ;; esac
  mkdir -p "$out"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$out" -x 'META-INF/*'; fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
done
rm -rf "$rdir" && mkdir -p "$rdir"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I "$framework" \
  -J "$rdir" -F "$target/resources.ap_" --extra-packages "$pkgs"
rm -f "$rdir/com/valneria/desktop/R.java" "$rdir/com/calleto/utils/R.java"
