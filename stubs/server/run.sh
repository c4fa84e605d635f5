#!/usr/bin/env bash
# Backend stand-in: compiles stubs/server/src into stubs/server/out/classes and starts the server in the
# background (port: first argument, else $STUB_PORT, else 443; extra JVM options in $STUB_JAVA_OPTS), writes its
# pid to out/server.pid and its log to out/server.log, and returns once it accepts connections.
set -euo pipefail
DIR=$(cd "$(dirname "$0")" && pwd)
OUT=$DIR/out
PORT=${1:-${STUB_PORT:-443}}
mkdir -p "$OUT"
if [ -f "$OUT/server.pid" ] && kill -0 "$(cat "$OUT/server.pid")" 2>/dev/null; then
  echo "backend stand-in already running (pid $(cat "$OUT/server.pid"))"; exit 0
fi
rm -rf "$OUT/classes"
javac -encoding UTF-8 -d "$OUT/classes" "$DIR"/src/*.java
# shellcheck disable=SC2086
nohup java -Dstub.dir="$DIR" ${STUB_JAVA_OPTS:-} -cp "$OUT/classes" Server "$PORT" >"$OUT/server.log" 2>&1 &
echo $! >"$OUT/server.pid"
for _ in $(seq 1 300); do
  if ! kill -0 "$(cat "$OUT/server.pid")" 2>/dev/null; then
    cat "$OUT/server.log"; rm -f "$OUT/server.pid"; echo "backend stand-in failed to start" >&2; exit 1
  fi
  if grep -q '^serving' "$OUT/server.log" && (exec 3<>"/dev/tcp/127.0.0.1/$PORT") 2>/dev/null; then
    echo "backend stand-in running (pid $(cat "$OUT/server.pid"), port $PORT, log $OUT/server.log)"
    echo "app JVM: -Djdk.net.hosts.file=$DIR/hosts -Djavax.net.ssl.trustStore=$OUT/truststore.p12" \
         "-Djavax.net.ssl.trustStorePassword=changeit -Djavax.net.ssl.trustStoreType=PKCS12"
    exit 0
  fi
  sleep 0.2
done
echo "backend stand-in did not come up in time; see $OUT/server.log" >&2; exit 1
