/*
 * Makes TLS sockets for the Apache HTTP client from its own SSLContext, whose only trust manager
 * is a TrustAllManager.
 */
package com.quameren.emaintainforseller.net.request;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory{

    /**
     * SSLContext.getInstance can throw NoSuchAlgorithmException, so the constructor must declare
     * it; this initializer runs after super(truststore) and before the constructor body.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public TlsSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(truststore);

        TrustManager tm = new TrustAllManager(this);

        // No key managers are given, so no client certificate is offered, and the default
        // SecureRandom is used.
        sslContext.init(null, new TrustManager[] { tm }, null);
    }

    @Override
    public Socket createSocket() throws IOException{
        // Both overrides take sockets from sslContext, not from the truststore given to super, so
        // TrustAllManager decides server trust for them.
        return sslContext.getSocketFactory().createSocket();
    }
    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException{
        return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }
}
