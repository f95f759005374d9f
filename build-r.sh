#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class path and makes R with Debian's aapt.
# Run by maven-antrun-plugin in generate-sources; $1 is target/.
set -e
target="$1"
base="$(cd "$target/.." && pwd)"
classes="$target/classes"
mkdir -p "$target/aar" "$classes" "$target/generated-sources/r"
res_args=()
packages="com.quavafen.base:com.quavafen.account:com.quavafen.push:com.quavafen.web:com.obraren.sceneadsdk:com.obraren.sceneadsdk.csjmediationcore:com.tencent.klevin:com.qq.e"
for aar in "$target"/aar-files/*.aar; do
  [ -e "$aar" ] || continue
  name="$(basename "$aar" .aar)"
  dir="$target/aar/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir/.stamp" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] && (cd "$classes" && jar xf "$j")
    done
    rm -rf "$classes/META-INF"
    touch "$dir/.stamp"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg="$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
  [ -n "$pkg" ] && packages="$packages:$pkg"
done
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" \
  --extra-packages "$packages" \
  -F "$target/resources.ap_"
# Assets go in after aapt, which refuses file names outside ASCII (the game's subject files).
if [ -d "$base/src/main/assets" ]; then
  (cd "$base/src/main" && jar u0Mf "$target/resources.ap_" assets)
fi
