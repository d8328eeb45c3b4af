#!/bin/sh
# Starts an example host (stubs/src/main/java/host/) after `mvn -B verify`: ./host.sh fabric|neoforge [-Dprop=value ...]
set -e
cd "$(dirname "$0")"
loader="$1"
case "$loader" in fabric|neoforge) shift ;; *) echo "usage: ./host.sh fabric|neoforge [-Dprop=value ...]" >&2; exit 2 ;; esac
root="$(pwd)"
if [ ! -f stubs/target/classpath.txt ] || [ ! -d mod/target/classes ]; then echo "build first: mvn -B verify" >&2; exit 1; fi
cp="$root/stubs/target/classes:$root/mod/target/classes:$root/src/main/$loader-resources:$(cat stubs/target/classpath.txt)"
mkdir -p run
cd run
exec java "$@" -cp "$cp" host.Main "$loader"
