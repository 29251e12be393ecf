#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar, puts their classes beside the app's
# (main AARs into target/classes, test-only ones into target/test-classes), and links the
# app's res with the AARs' res through Debian's aapt into R.java (constants) and resources.ap_.
set -euo pipefail
base=$1 target=$2 framework=$3
ex=$target/aar-unpacked
mkdir -p "$ex" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

unpack() { # aar, classes folder
  local n d j
  n=$(basename "$1" .aar); d=$ex/$n
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$1" -d "$d"; touch "$d/.done"
  fi
  if [ ! -f "$2/.aar-$n" ]; then
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && { unzip -q -o "$j" -x "META-INF/*" -d "$2" || [ $? = 11 ]; }
    done
    touch "$2/.aar-$n"
  fi
}

res=(-S "$base/src/main/res") packages=()
for a in "$target"/aar/main/*.aar; do
  unpack "$a" "$target/classes"
  d=$ex/$(basename "$a" .aar)
  if [ -d "$d/res" ] && [ -s "$d/R.txt" ]; then
    res+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
for a in "$target"/aar/test/*.aar; do
  [ -f "$target/aar/main/$(basename "$a")" ] || unpack "$a" "$target/test-classes"
done

apk=$target/resources.ap_
manifest=$base/src/main/AndroidManifest.xml
assets=() # Robolectric reads the app's assets from resources.ap_
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
if [ -f "$apk" ] && [ -z "$(find "$base/src/main/res" "$manifest" "${assets[@]:1}" -newer "$apk" | head -n 1)" ]; then
  exit 0
fi
packages+=(me.nereo.multi_image_selector)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$manifest" "${res[@]}" "${assets[@]}" -I "$framework" \
  -J "$target/generated-sources/r" --extra-packages "$extra" -F "$apk"
