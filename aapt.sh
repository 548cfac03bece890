#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes in target/classes,
# and makes R for the app and every library package, and target/res.apk, with Debian's aapt.
set -e
t=target
rm -rf $t/aarx $t/gen
mkdir -p $t/aarx $t/gen $t/classes
res=() packages=()
for aar in $t/aar/*.aar; do
  d=$t/aarx/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes -x 'META-INF/*'
  [ -d "$d/res" ] && res+=(-S "$d/res")
  packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/gen -F $t/res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
javac -nowarn -d $t/classes $(find $t/gen -name R.java)
