#!/usr/bin/env bash
# Builds everything and runs the tests; installs Debian's aapt, framework-res, ffmpeg when missing.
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
mvn -B test "$@"
