#!/usr/bin/env bash
# Starts the program: the backend stand-in on 127.0.0.1, then under Robolectric App and the launcher
# Activity from the manifest; prints the screen's visible texts and saves it as app/target/start.png.
set -euo pipefail
cd "$(dirname "$0")/.."
need=()
command -v aapt2 >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v ffmpeg >/dev/null || need+=(ffmpeg)
command -v mvn >/dev/null || need+=(maven)
if [ ${#need[@]} -gt 0 ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}"
fi
mvn -B -q -Dstyle.color=never install -DskipTests -pl stubs/server -am
log=$(mktemp)
mvn -B -q -Dstyle.color=never -pl stubs/server dependency:build-classpath -Dmdep.outputFile="$log.cp"
java -cp "stubs/server/target/server-1.0.jar:$(cat "$log.cp")" stubserver.StubServer 0 >"$log" &
server=$!
trap 'kill $server; rm -f "$log" "$log.cp"' EXIT
until url=$(grep -o 'http://[^ ]*' "$log"); do kill -0 $server; sleep 0.2; done
echo "backend stand-in: $url"
mvn -B -Dstyle.color=never test -pl app -am -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false \
  -Daidance.host="$url" -Daidance.oss.url="$url" 2>&1 |
  sed -n '/^com\.elletor\.aidance\.base\.App started/,/^screen saved/p;/ERROR\|FAIL/p'
