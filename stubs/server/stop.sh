#!/usr/bin/env bash
# Backend stand-in: stops the server run.sh started (the pid in stubs/server/out/server.pid).
set -euo pipefail
PIDF=$(cd "$(dirname "$0")" && pwd)/out/server.pid
[ -f "$PIDF" ] || { echo "backend stand-in not running"; exit 0; }
PID=$(cat "$PIDF")
if kill "$PID" 2>/dev/null; then
  for _ in $(seq 1 50); do kill -0 "$PID" 2>/dev/null || break; sleep 0.1; done
  kill -0 "$PID" 2>/dev/null && kill -9 "$PID"
fi
rm -f "$PIDF"
echo "backend stand-in stopped"
