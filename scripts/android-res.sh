#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes in target/classes,
# links the app's and the libraries' resources with Debian's aapt (R classes for every package),
# writes the merged manifest (the app's with the build's version), BuildConfig and Robolectric's
# test_config.properties.
# Arguments: VERSION_NAME VERSION_CODE EXCLUDES (globs under src/main/java, kept out of the build) BUILD_DIR
set -euo pipefail
cd "$(dirname "$0")/.."
T=${4:-$PWD/target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/aapt
set -f; excludes=($3); set +f
rm -rf $T/src; mkdir -p $T/src
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##') | while read -r f; do
  for g in "${excludes[@]}"; do [[ $f == $g ]] && continue 2; done
  mkdir -p "$T/src/$(dirname "$f")"; ln -s "$PWD/src/main/java/$f" "$T/src/$f"
done
mkdir -p $T/classes $T/test-classes/com/android/tools $T/aar $GEN/com/torrinia/pandora
packages=()
resdirs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/versions/*' -d $T/classes >/dev/null
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d $T/classes >/dev/null; done
    if [ -d "$dir/res" ]; then
      # aapt 1 does not take these newer forms.
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e '/<macro /d' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    fi
    touch "$dir/.done"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$dir/res" ] && resdirs+=(-S "$dir/res")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
sed "0,/package=\"[^\"]*\"/s//& android:versionCode=\"$2\" android:versionName=\"$1\"/" \
  src/main/AndroidManifest.xml > $T/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -M $T/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -I $FRAMEWORK -J $GEN -F $T/resources.ap_ --extra-packages "$extra"
cat > $GEN/com/torrinia/pandora/BuildConfig.java <<JAVA
package com.torrinia.pandora;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torrinia.pandora";
  public static final String VERSION_NAME = "$1";
  public static final int VERSION_CODE = $2;
}
JAVA
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$T/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.torrinia.pandora
PROPS
