#!/usr/bin/env bash
# Starts (fresh, with no accounts) or stops the XMPP server for the older generation's chat:
#   bash src/test/prosody/prosody.sh start|stop
# UAREIN_XMPP_PORT (default 15222) is the port; the tests read it as -Duarein.xmpp.port.
set -e
here=$(cd "$(dirname "$0")" && pwd)
export UAREIN_XMPP_PORT="${UAREIN_XMPP_PORT:-15222}"
export UAREIN_PROSODY_DIR="${UAREIN_PROSODY_DIR:-/tmp/uarein-prosody-$UAREIN_XMPP_PORT}"
pidfile="$UAREIN_PROSODY_DIR/prosody.pid"
if [ -f "$pidfile" ]; then
  kill "$(cat "$pidfile")" 2>/dev/null || true
  rm -f "$pidfile"
  sleep 1
fi
[ "$1" = start ] || exit 0
rm -rf "$UAREIN_PROSODY_DIR"
mkdir -p "$UAREIN_PROSODY_DIR/data"
prosody --config "$here/prosody.cfg.lua" -D
for i in 1 2 3 4 5 6 7 8 9 10; do
  [ -f "$pidfile" ] && (exec 3<>"/dev/tcp/127.0.0.1/$UAREIN_XMPP_PORT") 2>/dev/null && exit 0
  sleep 1
done
echo "prosody did not start; see $UAREIN_PROSODY_DIR/prosody.log" >&2
exit 1
