#!/bin/bash
# Unpacks the classes of each AAR into target/classes and links all resources with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target; mkdir -p $out/classes $out/generated-sources/r $out/test-classes/com/android/tools
res=(-S src/main/res); pkgs=(com.elravo.base com.elravo.liaoliao.login com.elravo.liaoliao.broadcast com.example.review)
for a in $out/aar/*.aar; do
  d=${a%.aar}; rm -rf "$d"; mkdir -p "$d"; (cd "$d" && unzip -qo "../$(basename "$a")")
  [ -f "$d/classes.jar" ] && (cd $out/classes && unzip -qo "$OLDPWD/$d/classes.jar" -x 'META-INF/*' 2>/dev/null || true)
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd $out/classes && unzip -qo "$OLDPWD/$j" -x 'META-INF/*' 2>/dev/null || true); done
  case $a in *support-*) continue;; esac  # old support library: classes only, its res clash with androidx
  if [ -d "$d/res" ]; then  # aapt reads <item type="id">, not the newer <id> tag
    find "$d/res" -name "*.xml" -path "*values*" -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -n "$p" ] && pkgs+=("$p")
done
# Jetifier's step for ARouter: its navigation() hands arguments to the old support library's
# Fragment; the app's fragments are androidx ones.
python3 - $out/classes/com/alibaba/android/arouter/launcher/_ARouter.class <<'PY'
import struct, sys
old, new = b"android/support/v4/app/Fragment", b"androidx/fragment/app/Fragment"
data = open(sys.argv[1], "rb").read()
open(sys.argv[1], "wb").write(data.replace(b"\x01" + struct.pack(">H", len(old)) + old, b"\x01" + struct.pack(">H", len(new)) + new))
PY
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $out/generated-sources/r \
  --extra-packages "$extra" -F $out/resources.ap_
r=$out/generated-sources/r/com/elravo/liaoliao/login
sed "s/public final class R {/public final class R2 {/" $r/R.java > $r/R2.java
cat > $out/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$out/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=cn.elnoza.mobile.liaoliaoapp
P
