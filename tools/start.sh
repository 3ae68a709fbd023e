#!/usr/bin/env bash
# The start command: the server's stand-in in the background on a free port, then the manifest's
# launcher activity under Robolectric (the host here), printing each screen the app reaches and the
# dialogs it shows (src/test/java/com/ellerix/parent/start/AppHost.java).
# Usage: bash tools/start.sh [--signed-in]   (--signed-in: the phone holds a past run's login)
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q -DskipTests test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/start.classpath
mkdir -p target/backend
javac -d target/backend stubs/backend/src/backend/*.java
java -cp target/backend backend.Backend 0 > target/backend.log 2>&1 &
backend=$!
trap 'kill $backend 2>/dev/null' EXIT
until grep -q "listening on" target/backend.log; do sleep 0.2; done
url=$(grep -o 'http://127.0.0.1:[0-9]*/' target/backend.log | head -1)
socket=$(grep -o 'ws://127.0.0.1:[0-9]*/' target/backend.log | head -1)
echo "[start] server's stand-in at $url (log: target/backend.log)"
signed=false
[ "${1:-}" = --signed-in ] && signed=true
java -Drobolectric.usePreinstrumentedJars=false -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote \
  -Dparent.base_url="$url" -Dparent.chat_service_url="${url}kf/saas" -Dparent.map_url="${url}staticimage" \
  -Dparent.ntp_host=127.0.0.1 -Dparent.socket_url="${socket}?userId=fweb_" -Dstart.signedIn=$signed \
  -cp "target/test-classes:target/classes:$(cat target/start.classpath)" \
  org.junit.runner.JUnitCore com.ellerix.parent.start.AppHost
