#!/usr/bin/env bash
# Explodes the AARs that maven-dependency-plugin copied to target/aars-{main,test},
# puts their classes on the class path (unzipped into target/classes or
# target/test-classes), merges their res/ with ours through Debian's aapt (v1,
# API 29) and writes R.java for our package, our extra packages and every
# library package that has resources (minus SKIP_PACKAGES), plus resources.ap_ with the
# AARs' assets (threetenabp's time zone data).
# usage: android-res.sh <target dir> <manifest> <res dir> <app extra packages, colon separated>
set -euo pipefail
T=$1; MANIFEST=$2; RES=$3; APP_EXTRA=${4:-}
SKIP_PACKAGES=${SKIP_PACKAGES:-androidx.cardview}   # hand-written R exists in the sources
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

X=$T/aars-exploded; GEN=$T/generated-sources/r
# Always start from empty class dirs: kapt sees target/classes (see pom), and Dagger skips
# generating a Foo_Factory that it finds there compiled from an earlier build.
rm -rf "$X" "$GEN" "$T/classes" "$T/test-classes" "$T/generated-sources/kapt" "$T/kaptStubs"
ASSETS=$T/assets-merged
rm -rf "$ASSETS"
mkdir -p "$X" "$GEN" "$T/classes" "$T/test-classes" "$ASSETS"
res_args=(); pkgs=()
for kind in main test; do
  dest=$T/classes; [ $kind = test ] && dest=$T/test-classes
  for aar in "$T/aars-$kind"/*.aar; do
    [ -e "$aar" ] || continue
    d=$X/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$j" ] && unzip -q -o "$j" -d "$dest"   # keep META-INF/*.kotlin_module
    done
    [ $kind = main ] || continue
    if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$ASSETS/"; fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
    if [ -s "$d/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      case ":${SKIP_PACKAGES//,/:}:" in *":$pkg:"*) ;; *) pkgs+=("$pkg") ;; esac
    fi
  done
done
extra=$(IFS=:; echo "${APP_EXTRA:+$APP_EXTRA:}${pkgs[*]}")
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" -S "$RES" "${res_args[@]}" -A "$ASSETS" -I "$FRAMEWORK" \
  -J "$GEN" -F "$T/resources.ap_" --extra-packages "$extra"
echo "aapt: $(find "$GEN" -name R.java | wc -l) R.java files, $(wc -c < "$T/resources.ap_") bytes resources.ap_"
