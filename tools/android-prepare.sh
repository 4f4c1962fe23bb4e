#!/usr/bin/env bash
# Makes the Android parts that Maven can't: unpacks each AAR that copy-dependencies put in
# target/aars (its classes.jar and libs/*.jar into target/classes, test-only ones into
# target/test-classes) and runs Debian's aapt v1 over src/main/res and the AARs' resources,
# giving R sources in target/generated-sources/r and the resource apk target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/test-classes

unpack() { # aar, classes dir
  local name; name=$(basename "$1" .aar)
  local dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir/classes" && (cd "$dir" && jar xf "$OLDPWD/$1")
    # aapt v1 wants <item type="id"> where some AARs write <id>
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} + 2>/dev/null || true
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] && (cd "$dir/classes" && jar xf "$OLDPWD/$j" && rm -rf META-INF/MANIFEST.MF)
    done
  fi
  cp -r "$dir/classes/." "$2/"
}

ROUT=${R_OUT:-$T/generated-sources/r}
AP=${AP_OUT:-$T/resources.ap_}
main_aars=()
for a in $T/aars/main/*.aar; do
  [ -n "${ONLY_AAPT:-}" ] || unpack "$a" $T/classes
  main_aars+=("$(basename "$a" .aar)")
done
[ -n "${ONLY_AAPT:-}" ] || for a in $T/aars/test/*.aar; do
  [ -f "$T/aars/main/$(basename "$a")" ] || unpack "$a" $T/test-classes
done

# android:lStar (API 31) is missing from the API-29 framework: a tiny extra framework defines it
# at SDK 35's id.
LSTAR=$T/lstar/lstar.apk
if [ ! -f $LSTAR ]; then
  mkdir -p $T/lstar/res/values
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > $T/lstar/AndroidManifest.xml
  cat > $T/lstar/res/values/attrs.xml <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
  aapt package -f -x -M $T/lstar/AndroidManifest.xml -S $T/lstar/res -I $FRAMEWORK -F $LSTAR
fi

res_args=(-S src/main/res)
packages=()
for name in "${main_aars[@]}"; do
  dir=$T/aar/$name
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    # androidx.cardview.R is the first commit's own file, with its ids pinned in public.xml
    [ "$p" != androidx.cardview ] && packages+=("$p")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
rm -rf "$ROUT" "$AP" && mkdir -p "$ROUT"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I $FRAMEWORK -I $LSTAR "${res_args[@]}" \
  --extra-packages "$extra" -J "$ROUT" -F "$AP" 2>&1 \
  | grep -v -e 'is beyond type entryCount' -e '^\s*$' || true
[ -f "$AP" ] && [ -n "$(ls -A "$ROUT")" ]
