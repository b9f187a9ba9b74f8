#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar: their classes.jar goes into target/classes
# (target/test-classes for the test-only androidx.test monitor), so that it is on the class path;
# aapt then compiles the app's manifest, res/ and assets/ with the AARs' res/ into
# target/resources.ap_ and makes R for com.game.main and each AAR's own package.
set -e
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r
res=(-S src/main/res) pkgs=()
for f in $t/aar/*.aar; do
    d=${f%.aar}
    rm -rf "$d" && unzip -qo "$f" -d "$d"
    out=$t/classes; case $(basename "$d") in monitor-*) out=$t/test-classes;; esac
    [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d $out
    [ -d "$d/res" ] && res+=(-S "$d/res")
    [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_ -m -J $t/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
