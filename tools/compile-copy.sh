#!/bin/bash
# Compiles a private copy of the whole tree, for work in parallel: bash tools/compile-copy.sh NAME [GREP-PATTERN]
# Prints the compiler errors (only those matching the pattern, if given); the full log is /tmp/build-NAME.log.
N=${1:-copy}; D=/tmp/build-$N; M=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$D/target"
rsync -a --delete --exclude target --exclude .git "$M/" "$D/"
rsync -a "$M/target/aars" "$M/target/aar-classes.done" "$M/target/libres" "$M/target/classes" "$D/target/" 2>/dev/null
cd "$D" && mvn -o -B compile -Dapp.excludes= > "/tmp/build-$N.log" 2>&1
rc=$?
grep -E '^\[ERROR\]|^e: |error:' "/tmp/build-$N.log" | grep -E "${2:-.}" | head -300
echo "exit $rc; $(grep -cE '^\[ERROR\] file:|error:' /tmp/build-$N.log) error lines; log /tmp/build-$N.log"
