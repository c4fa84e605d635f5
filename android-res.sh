#!/bin/bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied every AAR to target/aar.
#  1. classes.jar (+ libs/*.jar) of each AAR -> unpacked into target/classes (seen by kotlinc, javac, surefire)
#  2. aapt (aapt1, Debian) compiles src/main/res + every AAR's res/ -> R.java for the app package and for each
#     library package (--extra-packages), compiled into target/classes, + target/android/resources.ap_
#  3. target/test-classes/com/android/tools/test_config.properties tells Robolectric where the .ap_ is
#  4. target/src: links to src/main/java less the paths exclude.txt names (or the list in $EXCLUDE), and to stubs/
#     (less stubs/server, a program of its own): the source root that kotlinc and javac compile
set -euo pipefail
cd "$(dirname "$0")"
T=${1:-$PWD/target}; O=$T/android FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/src"; mkdir -p "$T/src"
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##') |
  awk 'FILENAME != "-" { sub(/[ \t]*#.*/, ""); sub(/\/$/, ""); if ($0 != "") ex[n++] = $0; next }
       { for (i = 0; i < n; i++) if ($0 == ex[i] || index($0, ex[i] "/") == 1) next; print }' "${EXCLUDE:-exclude.txt}" - |
  while read -r f; do mkdir -p "$T/src/$(dirname "$f")"; ln -s "$PWD/src/main/java/$f" "$T/src/$f"; done
[ -d stubs ] && (cd stubs && find . -path ./server -prune -o -type f \( -name '*.kt' -o -name '*.java' \) -print | sed 's#^\./##') |
  while read -r f; do mkdir -p "$T/src/$(dirname "$f")"; ln -s "$PWD/stubs/$f" "$T/src/$f"; done
[ -d stubs ] && (cd stubs && find . -path ./server -prune -o -type f ! -name '*.kt' ! -name '*.java' ! -name '*.md' -print | sed 's#^\./##') |
  while read -r f; do mkdir -p "$T/classes/$(dirname "$f")"; cp "stubs/$f" "$T/classes/$f"; done
rm -rf "$O"; mkdir -p "$O/gen" "$T/classes" "$T/test-classes/com/android/tools"
S=(); P=()
for aar in "$T"/aar/*.aar; do
  d=$O/aar/$(basename "$aar" .aar); mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] || continue
  # aapt2-era syntax that aapt1 rejects: <id/> tags, % dimens, formats on android: attrs, forward @id refs,
  # and -v30+ folders (they reference API 30+ framework resources absent from the API-29 framework-res.apk)
  rm -rf "$d"/res/*-v3[0-9]
  [ -f "$d/res/values/values.xml" ] && sed -i -E -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<dimen name="([^"]+)">(-?[0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' "$d/res/values/values.xml"
  for l in "$d"/res/layout*/; do [ -d "$l" ] && sed -i 's#"@id/#"@+id/#g' "$l"*.xml; done
  S+=(-S "$d/res"); P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# R classes the app's own code imports under other packages (its payment screens and a legacy package)
APP_R=(com.zalberen in.dortarix.merchants in.dortarix.hypersdk)
A=(); [ -d src/main/assets ] && A=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -I "$FW" -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" "${A[@]}" \
  --extra-packages "$(printf '%s\n' "${P[@]}" "${APP_R[@]}" | sort -u | paste -sd:)" -J "$O/gen" -F "$O/resources.ap_"
javac -nowarn -encoding UTF-8 -d "$T/classes" $(find "$O/gen" -name R.java)
echo "android_resource_apk=$O/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
