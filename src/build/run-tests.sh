#!/usr/bin/env bash
# Starts the stand-in server (stubs/server) on 127.0.0.1:80/443, runs the tests, stops the server.
set -euo pipefail
cd "$(dirname "$0")/../.."
java stubs/server/StubServer.java > target-stub-server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null || true' EXIT
for _ in $(seq 60); do (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && break; sleep 1; done
mvn -B test "$@"
