#!/usr/bin/env bash
# Turns the AARs that Maven copied into what javac and Robolectric read: their classes merged into
# target/android-libs.jar (androidx.test:monitor into android-test-libs.jar), and the resources of those in aars/
# (class-aars/ give classes only) linked with
# the app's by aapt2 into target/resources.ap_ with the R sources in target/r. Ids that the code names
# (clui/R.java, the R$drawable.java files) keep their values through --stable-ids.
set -euo pipefail
cd "$(dirname "$0")/target"
src=../../src/main
rm -rf aar classes test-classes res r test-config && mkdir -p aar classes test-classes res r test-config/com/android/tools
pkgs=()
for a in aars/*.aar class-aars/*.aar; do
  n=$(basename "$a" .aar); unzip -q "$a" -d "aar/$n"
  out=classes; [[ $n == monitor-* ]] && out=test-classes
  for j in "aar/$n/classes.jar" aar/"$n"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d $out; done
  if [ -d "aar/$n/res" ] && [ $out = classes ] && [[ $a == aars/* ]]; then
    aapt2 compile --dir "aar/$n/res" -o "res/$n.zip"
    pkgs+=("$(grep -o 'package="[^"]*"' "aar/$n/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
# Kotlin finds top-level functions (core-ktx extensions) through META-INF/*.kotlin_module: those stay
find classes/META-INF -type f ! -name "*.kotlin_module" -delete && rm -rf test-classes/META-INF && jar cf android-libs.jar -C classes . && jar cf android-test-libs.jar -C test-classes .
[ -d $src/res ] && aapt2 compile --dir $src/res -o res/app.zip
# drawable ids given in the code, as aapt2 --stable-ids lines
cat ../../src/main/java/com/dratetia/libraries/clui/R.java $(find ../../src/main/java -name 'R$drawable.java') |
  grep -oE '\b[a-z][A-Za-z0-9_]* = (0x[0-9a-fA-F]+|[0-9]+);' |
  while read -r name _ v; do printf 'com.apwzhuan.wzhzszp:drawable/%s = 0x%08x\n' "$name" "$((${v%;}))"; done | sort -u > stable-ids.txt
own=com.dratetia.module.feedback:com.dratetia.support.ad:com.dratetia.support.ad.business:com.dratetia.support.ad.baidu:com.dratetia.support.ad.ks
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest $src/AndroidManifest.xml \
  --auto-add-overlay --stable-ids stable-ids.txt --java r --extra-packages "$(IFS=:; echo "${pkgs[*]}"):$own" \
  $(ls res/*.zip | grep -v app.zip; ls res/app.zip 2>/dev/null) -o resources.ap_
# a package with a given R$drawable.java class can't also have R.drawable: drop the generated one
for f in $(find ../../src/main/java -name 'R$drawable.java'); do
  r="r/$(dirname "${f#../../src/main/java/}")/R.java"
  [ -f "$r" ] && perl -0pi -e 's/\n  public static final class drawable \{.*?\n  \}//s' "$r"
done
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.apwzhuan.wzhzszp\n' \
  "$PWD/resources.ap_" "$(cd $src && pwd)/AndroidManifest.xml" > test-config/com/android/tools/test_config.properties
