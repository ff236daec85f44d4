#!/bin/bash
# Unpacks the AAR dependencies (classes onto the class path, res/ for aapt) and makes R with Debian's aapt.
set -e
T=target
rm -rf $T/aar && mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
unpack() { # $1 = copied AARs, $2 = where their classes go
    for a in $(find $T/aars/$1 -name '*.aar' | sort); do
        d=$T/aar/$(basename "$a" .aar)
        [ -d "$d" ] && continue
        unzip -qo "$a" -d "$d"
        [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; }
        for j in "$d"/libs/*.jar; do [ -f "$j" ] && { unzip -qo "$j" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; }; done
        case "$a" in */androidx/*) continue ;; esac # only their classes: utilcode's code refers to them
        [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES="$RES -S $d/res"
        [ -s "$d/R.txt" ] && PKGS="$PKGS $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    done
    true
}
RES=; PKGS=
unpack main $T/classes
unpack test $T/test-classes
EXTRA=$(echo $PKGS | tr ' ' '\n' | sort -u | grep -v '^com.norvevia.app$' | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $RES \
    ${EXTRA:+--extra-packages $EXTRA} -J $T/generated-sources/r -F $T/app.ap_
