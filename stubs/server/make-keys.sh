#!/bin/sh
# Stand-in backend's TLS keys: makes (once) a self-signed certificate for api.example, upload.example,
# vipapp.example and wappay.example, as a PKCS12 keystore with the key pair (for stub.server.StubServer)
# and a PKCS12 truststore holding only the certificate (for the test JVM's -Djavax.net.ssl.trustStore).
# Both go to target/stub-keys/ of the project, password "changeit"; the truststore's certificate is
# stored unencrypted, so a JVM reads it without -Djavax.net.ssl.trustStorePassword. Run again: does nothing.
set -e
cd "$(dirname "$0")/../.."
DIR=target/stub-keys
PASS=changeit
if [ -f "$DIR/keystore.p12" ] && [ -f "$DIR/truststore.p12" ]; then
	exit 0
fi
mkdir -p "$DIR"
rm -f "$DIR/keystore.p12" "$DIR/truststore.p12" "$DIR/stub.crt"
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 \
	-dname "CN=api.example, O=stand-in backend" \
	-ext SAN=dns:api.example,dns:upload.example,dns:vipapp.example,dns:wappay.example \
	-storetype PKCS12 -keystore "$DIR/keystore.p12" -storepass "$PASS" -keypass "$PASS"
keytool -exportcert -rfc -alias stub -keystore "$DIR/keystore.p12" -storepass "$PASS" -file "$DIR/stub.crt"
keytool -J-Dkeystore.pkcs12.certProtectionAlgorithm=NONE -J-Dkeystore.pkcs12.macAlgorithm=NONE \
	-importcert -noprompt -alias stub -file "$DIR/stub.crt" \
	-storetype PKCS12 -keystore "$DIR/truststore.p12" -storepass "$PASS"
