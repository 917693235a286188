#!/bin/bash
# Runs in generate-sources (exec-maven-plugin), cwd = project dir.
# 1. unpacks the AARs that dependency:copy-dependencies put in target/aar/{main,test}
#    and extracts their classes.jar (+ libs/*.jar) into target/classes or target/test-classes;
# 2. filters the AARs' res/ so Debian's aapt 1 (Android 10, API 29) accepts them;
# 3. compiles app + library res into target/aapt/resources.ap_, and R.java for every library package and for the
#    app's module packages (the app's own R is committed);
# 4. writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
T=$PWD/target; FW=/usr/share/android-framework-res/framework-res.apk
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
# module R classes that the code names and that are made from the app's resources
MODULE_PKGS=$(grep -v '^#' tools/module-r-packages.txt 2>/dev/null | tr -s ' \n' '\n' || true)
command -v aapt >/dev/null && [ -f $FW ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }
# up to date? (inputs: the AAR list, this script, app manifest, res and assets)
if [ -f $T/aapt/resources.ap_ ] && [ -z "$(find pom.xml tools src/main/AndroidManifest.xml src/main/res $(ls -d src/main/assets 2>/dev/null) -newer $T/aapt/resources.ap_ | head -1)" ]; then
  echo "android-prep: up to date"; exit 0; fi
unz() { if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }
rm -rf $T/aar/x $T/aapt $T/generated-sources/aapt; mkdir -p $T/aar/x $T/aapt/lib $T/classes $T/test-classes/com/android/tools $T/generated-sources/aapt

# aapt1 tweaks of a library res/ copy; each one is needed
filter_res() { local d=$1 m
  find $d -mindepth 1 -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +  # API>29 qualifiers
  find $d -path '*/values*' -prune -o -name '*.xml' -print0 | xargs -0 -r perl -i -pe 's{"\@id/}{"\@+id/}g'  # forward @id refs
  m=$( (cat $d/values*/*.xml 2>/dev/null || true) | perl -ne 'print "$1\t$2\n" if /<macro name="([^"]+)">([^<]*)<\/macro>/')
  if [ -n "$m" ]; then  # <macro> (aapt2 only): inline @macro/x, then drop the definitions
    printf '%s\n' "$m" > $d.macros
    find $d -name '*.xml' -print0 | xargs -0 perl -i -pe 'BEGIN{open M,"<","'$d.macros'";while(<M>){chomp;my($k,$v)=split/\t/;$m{$k}=$v}} 1 while s{\@macro/([\w.]+)}{$m{$1}}g; $_="" if /<macro name=/'
  fi
  for f in $d/values*/*.xml; do [ -f "$f" ] && perl -i -pe '
    s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;                       # <id/> is aapt2 syntax
    s{<attr format="[^"]*" name="(android:[^"]+)"}{<attr name="$1"}g;               # no format on framework attrs
    s{<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;  # aapt1: no fraction dimens
  ' "$f"; done; true
}

S=(); PKGS=()
for aar in $T/aar/main/*.aar $T/aar/test/*.aar; do
  [ -f "$aar" ] || continue
  n=$(basename $aar .aar); d=$T/aar/x/$n; mkdir -p $d; unz $aar $d
  out=$T/classes; case $aar in $T/aar/test/*) out=$T/test-classes;; esac
  for j in $d/classes.jar $d/libs/*.jar; do [ -f "$j" ] && unz $j $out; done
  case $aar in $T/aar/test/*) continue;; esac
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then cp -r $d/res $T/aapt/lib/$n; filter_res $T/aapt/lib/$n; S+=(-S $T/aapt/lib/$n); fi
  [ -s $d/R.txt ] && PKGS+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
done
rm -rf $T/classes/META-INF/*.SF $T/classes/META-INF/*.RSA $T/classes/META-INF/*.DSA $T/test-classes/META-INF

# framework attrs newer than API 29 that libraries use in styleables, with their real SDK ids
mkdir -p $T/aapt/fwext/res/values
echo '<manifest package="android"/>' > $T/aapt/fwext/AndroidManifest.xml
cat > $T/aapt/fwext/res/values/public.xml <<'XML'
<resources>
  <attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -x -M $T/aapt/fwext/AndroidManifest.xml -S $T/aapt/fwext/res -F $T/aapt/fwext.apk

# R classes for library and module packages; not for the app (committed) nor for packages whose R.java is committed
EXTRA=$(printf '%s\n' "${PKGS[@]}" $MODULE_PKGS | sort -u | while read p; do
  [ "$p" = "$APP_PKG" ] && continue; [ -f src/main/java/${p//.//}/R.java ] && continue; echo $p; done)
# assets: the libraries' ones (an AAR build packages them too), then the app's own
mkdir -p $T/aapt/assets
for a in $T/aar/x/*/assets src/main/assets; do [ -d "$a" ] && cp -r "$a"/. $T/aapt/assets/; done
aapt package -f -m --auto-add-overlay --no-crunch \
  -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" -A $T/aapt/assets \
  -I $FW -I $T/aapt/fwext.apk \
  -J $T/generated-sources/aapt --custom-package $(echo "$EXTRA" | head -1) \
  --extra-packages $(echo "$EXTRA" | tail -n +2 | paste -sd:) \
  --output-text-symbols $T/aapt \
  -F $T/aapt/resources.ap_ 2>&1 | grep -v 'ResourceType W' || true
[ -f $T/aapt/resources.ap_ ] || { echo "aapt failed" >&2; exit 1; }

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/aapt/resources.ap_
android_custom_package=$APP_PKG
PROPS
