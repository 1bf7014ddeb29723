/*
 * Checks server certificate chains against the platform's default X.509 trust manager, which it
 * looks up again on every check, and makes no check on client chains. TlsSocketFactory installs it
 * as its SSLContext's trust manager.
 */
package com.quameren.emaintainforseller.net.request;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustAllManager implements X509TrustManager {
	 public void checkClientTrusted(X509Certificate[] chain, String authType) {
		 }
	 
	 public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		 // server certificates must chain to a CA trusted by the platform
		 systemTrustManager().checkServerTrusted(chain, authType);
		 }
	 
	 public X509Certificate[] getAcceptedIssuers() {
		 return null;
		 }

	/** Looks up the platform's default X.509 trust manager. */
	private static X509TrustManager systemTrustManager() throws CertificateException {
		try {
			TrustManagerFactory trustManagerFactory = TrustManagerFactory
					.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the platform's default trusted certificates.
			trustManagerFactory.init((KeyStore) null);
			for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			// Lookup errors are rethrown as CertificateException, so the server check fails rather
			// than passing.
			throw new CertificateException(e);
		}
		throw new CertificateException("No default X509TrustManager available");
	}

	final TlsSocketFactory factory;

	TrustAllManager(TlsSocketFactory factory) {
		this.factory = factory;
	}
}
