#!/usr/bin/env bash
# Starts the stand-in server (stubs/server) and the app under Robolectric through the launcher in src/test.
set -euo pipefail
cd "$(dirname "$0")/../.."
if ! (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null; then
  java stubs/server/StubServer.java > target-stub-server.log 2>&1 &
  server=$!
  trap 'kill $server 2>/dev/null || true' EXIT
  for _ in $(seq 60); do (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && break; sleep 1; done
fi
mvn -B -q test-compile
mvn -B -q exec:exec -Dexec.executable=java -Dexec.classpathScope=test \
  "-Dexec.args=--add-opens=java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Djdk.net.hosts.file=stubs/hosts -Djavax.net.ssl.trustStore=stubs/server/stub.jks -Djavax.net.ssl.trustStorePassword=changeit -classpath %classpath com.veldara.photo.oncake.birthday.photoeditor.Launcher"
