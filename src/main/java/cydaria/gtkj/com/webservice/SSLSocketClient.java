package cydaria.gtkj.com.webservice;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * TLS set-up shared by the app's OkHttp clients: the socket factory, its trust managers (the
 * first one is an X509TrustManager, as OkHttp needs) and the host name check.
 */
public class SSLSocketClient {
    /**
     * Both are built once and shared by every caller. The synchronized getters keep two threads
     * from building them at once.
     */
    private static TrustManager[] trustManagers;
    private static SSLSocketFactory sslSocketFactory;

    /**
     * The platform's trust managers for the system certificate store.
     */
    public static synchronized TrustManager[] getTrustManager() {
        if (trustManagers == null) {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore selects the default store.
                factory.init((KeyStore) null);
                trustManagers = factory.getTrustManagers();
            } catch (GeneralSecurityException e) {
                // A missing algorithm becomes an unchecked error at first use.
                throw new IllegalStateException(e);
            }
        }
        return trustManagers;
    }

    /**
     * A socket factory built on the trust managers of getTrustManager.
     */
    public static synchronized SSLSocketFactory getSSLSocketFactory() {
        if (sslSocketFactory == null) {
            try {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // No key managers are given, so no client certificate is offered. The trust
                // managers are the same ones handed to OkHttp.
                sslContext.init(null, getTrustManager(), null);
                sslSocketFactory = sslContext.getSocketFactory();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return sslSocketFactory;
    }

    /**
     * Checks that the certificate was issued for the host that was asked for.
     */
    public static HostnameVerifier getHostnameVerifier() {
        return OkHostnameVerifier.INSTANCE;
    }
}
