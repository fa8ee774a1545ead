#!/usr/bin/env bash
# Starts the stand-ins for what these machines lack: Debian's mosquitto on 127.0.0.1:10883 for the
# platform's MQTT broker, and platform.py on https://127.0.0.1:443 for the platform's HTTP API.
# First makes into stubs/run/ (git ignores it) the certificate for sdk-api.example, a PKCS12 trust
# store holding it (password changeit) and a hosts file, for the JVM options that the example uses.
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v mosquitto >/dev/null || ! command -v mosquitto_pub >/dev/null; then
    apt-get update -qq && apt-get install -y -qq mosquitto mosquitto-clients >/dev/null
fi
mkdir -p run
if [ ! -f run/truststore.p12 ]; then
    openssl req -x509 -newkey rsa:2048 -nodes -days 365 -subj /CN=sdk-api.example \
        -addext subjectAltName=DNS:sdk-api.example -keyout run/key.pem -out run/cert.pem 2>/dev/null
    keytool -importcert -noprompt -alias sdk-api -file run/cert.pem -keystore run/truststore.p12 \
        -storetype PKCS12 -storepass changeit
fi
printf '127.0.0.1 sdk-api.example\n127.0.0.1 localhost\n' > run/hosts
printf 'listener 10883 127.0.0.1\nallow_anonymous true\n' > run/mosquitto.conf
pkill -f "mosquitto -c run/mosquitto.conf" || true
pkill -f "platform.py run/cert.pem" || true
sleep 0.5
mosquitto -c run/mosquitto.conf -d
nohup python3 platform.py run/cert.pem run/key.pem > run/platform.log 2>&1 &
for _ in $(seq 50); do
    (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && (exec 3<>/dev/tcp/127.0.0.1/10883) 2>/dev/null && exit 0
    sleep 0.2
done
echo "the stand-ins did not start; see stubs/run/platform.log" >&2
exit 1
