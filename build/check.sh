#!/usr/bin/env bash
# Developer check without Maven: links res/ to a private R dir and compiles every source file
# (src/main/java, stubs/java, and src/test/java with -t) into a private dir. Prints javac's errors.
# Needs one `mvn -q generate-sources dependency:build-classpath -Dmdep.outputFile=target/jars.txt -Dmdep.includeScope=test` first.
cd "$(dirname "$0")/.."
W=$(mktemp -d /tmp/check.XXXX); trap 'rm -rf $W' EXIT
mkdir -p $W/r $W/out
pk=$(ls target/aar/*/AndroidManifest.xml | while read m; do d=$(dirname $m); [ -d $d/res ] && [ -n "$(ls -A $d/res)" ] && sed -n 's/.*package="\([^"]*\)".*/\1/p' $m | head -1; done | paste -sd:)
rs=$(for d in target/aar/*/; do [ -d $d/res ] && [ -n "$(ls -A $d/res)" ] && echo "-S ${d}res"; done)
aapt package -f -m --auto-add-overlay --extra-packages "$pk" -M src/main/AndroidManifest.xml -S src/main/res $rs \
  -I /usr/share/android-framework-res/framework-res.apk -I target/lstar/ext.apk -J $W/r 2>&1 | grep -v "beyond type entryCount"
srcs=$(find src/main/java stubs/java $W/r -name '*.java'; [ "$1" = "-t" ] && find src/test/java -name '*.java')
javac -nowarn -Xmaxerrs 5000 -encoding UTF-8 -d $W/out -cp "target/aar-classes:$(cat target/jars.txt)" $srcs 2>&1 | grep -v "^Note:"
