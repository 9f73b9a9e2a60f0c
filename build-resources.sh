#!/bin/bash
# Unpacks the AARs that Maven copied, links the app's and the libraries' resources
# with Debian's aapt (R.java, resource apk with assets) and writes Robolectric's test config.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")" && pwd)"
aars="$target/aars"
work="$target/aar-unpacked"
rm -rf "$work" "$target/generated-sources/r"
mkdir -p "$work" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

unpack() { # $1 aar, $2 classes dir
  local name dir
  name="$(basename "$1" .aar)"
  dir="$work/$name"
  mkdir -p "$dir"
  unzip -q -o "$1" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2" 
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" ; done
  true
}

for aar in "$aars"/main/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$aars"/test/*.aar; do [ -f "$aar" ] && unpack "$aar" "$target/test-classes"; done

res_args=(-S "$base/src/main/res")
packages=()
for dir in "$work"/*/; do
  [ -d "$dir/res" ] || continue
  find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
    -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"[[:space:]]*/>#<attr name="\1"/>#g' \
    -e 's#<attr name="android:\(lStar\)"/>#<attr name="android_\1" format="reference|string|color|dimension|boolean|integer|float|fraction"/>#g' {} +
  find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    packages+=("$pkg")
  fi
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra="$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)"

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" ${assets[@]+"${assets[@]}"} \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" --custom-package com.calraren.pythonide \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

# Each library R extends the app's R, so that library code links and app ids stay constants.
app_r="$target/generated-sources/r/com/calraren/pythonide/R.java"
sed -i 's/public static final class/public static class/' "$app_r"
for pkg in ${extra//:/ }; do
  r="$target/generated-sources/r/${pkg//.//}/R.java"
  [ "$pkg" = com.calraren.pythonide ] && continue
  {
    echo "package $pkg;"
    echo "public final class R {"
    grep -o 'public static class [a-z_]*' "$app_r" | awk '{print "  public static final class " $4 " extends com.calraren.pythonide.R." $4 " {}"}'
    echo "}"
  } > "$r"
done

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.calraren.pythonide
EOF
