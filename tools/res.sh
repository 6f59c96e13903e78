#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the libraries' AARs that
# maven-dependency-plugin copied to target/aars, puts their classes into target/classes,
# and runs Debian's aapt over the app's and the libraries' resources. aapt writes R for
# tai.mengzhu.circle, the same R for com.ebb.eluyan and each library package, and
# target/resources.ap_, the resource package Robolectric reads.
set -eu
cd "$(dirname "$0")/.."
T=target
AP=$T/resources.ap_
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# Nothing to do when no input is newer than the last resource package.
if [ -f "$AP" ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml $T/aars -newer "$AP" | head -1)" ]; then
  exit 0
fi

mkdir -p $T/aar $T/classes $T/generated-sources/r
args=() pkgs=com.ebb.eluyan
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  rm -rf "$d" && mkdir -p "$d" && unzip -qo -DD "$a" -d "$d"
  [ ! -f "$d/classes.jar" ] || unzip -qo -DD "$d/classes.jar" -d $T/classes
  if [ -d "$d/res" ]; then
    # aapt v1 refuses three forms that these AARs use; mend them on the unpacked copy.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    args+=(-S "$d/res")
  fi
  [ ! -d "$d/assets" ] || args+=(-A "$d/assets")
  if [ -s "$d/R.txt" ]; then
    pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  fi
done

rm -rf $T/generated-sources/r/*
aapt package -f -m -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res -A src/main/assets "${args[@]}" -I $FRAMEWORK \
  --auto-add-overlay --extra-packages "$pkgs" -F "$AP"
