-- Debian's prosody as the XMPP server of the older generation's chat, for tests and runs here.
-- 127.0.0.1 only; port and data folder come from prosody.sh (UAREIN_XMPP_PORT, UAREIN_PROSODY_DIR).
-- The backend stand-in makes each user's account by in-band registration.
run_as_root = true
pidfile = ENV_UAREIN_PROSODY_DIR .. "/prosody.pid"
data_path = ENV_UAREIN_PROSODY_DIR .. "/data"
certificates = ENV_UAREIN_PROSODY_DIR .. "/data"
log = { info = ENV_UAREIN_PROSODY_DIR .. "/prosody.log" }
interfaces = { "127.0.0.1" }
c2s_ports = { tonumber(ENV_UAREIN_XMPP_PORT) }
c2s_direct_tls_ports = { }
legacy_ssl_ports = { }
modules_enabled = { "roster"; "saslauth"; "disco"; "ping"; "register"; "posix" }
modules_disabled = { "s2s"; "tls" }
authentication = "internal_hashed"
allow_registration = true
-- loopback without a certificate: plain password login without TLS
c2s_require_encryption = false
allow_unencrypted_plain_auth = true

VirtualHost "localhost"
