#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar: their classes go into target/classes (on the
# class path of kotlinc, javac and surefire); their resources, with the test resources and the
# test app's manifest, are compiled by Debian's aapt into target/android/resources.ap_ (read by
# Robolectric) and the R classes (a test source root). Run from the project folder.
set -e
T=target
rm -rf $T/aar-x $T/generated-test-sources/r
mkdir -p $T/aar-x $T/classes $T/generated-test-sources/r $T/android
res=""
packages=""
for aar in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d $T/classes; fi
  done
  if [ -d "$d/res" ]; then
    # aapt v1 reads neither the <id name="x"/> shorthand nor android:lStar (API 31).
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's|<id name="\([^"]*\)"[ ]*/>|<item name="\1" type="id"/>|g' \
      -e '/<attr name="android:lStar"/d' {} +
    res="$res -S $d/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
if [ -d src/test/res ]; then res="-S src/test/res $res"; fi
aapt package -f -m --auto-add-overlay -M src/test/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk $res \
  -J $T/generated-test-sources/r -F $T/android/resources.ap_ --extra-packages "${packages#:}"
# androidx.core reads ColorStateListItem_android_lStar, the index of the lStar dropped above.
grep -rl 'int ColorStateListItem_lStar=' $T/generated-test-sources/r | xargs -r sed -i \
  's/^\(.*\)int ColorStateListItem_lStar=\([0-9]*\);/&\n\1int ColorStateListItem_android_lStar=\2;/'
