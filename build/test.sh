#!/usr/bin/env bash
# Developer helper: runs the given tests (surefire -Dtest pattern) on a private copy of the work
# tree, so that several people can run tests at once. Usage: bash build/test.sh 'SkipActivityTest'
cd "$(dirname "$0")/.."
W=/tmp/wt-$(echo "$1" | tr -c 'A-Za-z0-9' '_' | cut -c1-40)
mkdir -p $W
rsync -a --delete --exclude .git --exclude 'target/classes' --exclude 'target/test-classes' --exclude 'target/surefire-reports' ./ $W/
cd $W && mvn -o -q -B test -Dtest="$1" -Dsurefire.failIfNoSpecifiedTests=false 2>&1 | grep -v "beyond type entryCount\|ResTable_typeSpec" | tail -${LINES_SHOWN:-80}
