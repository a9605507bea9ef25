/*
 * Forwards client and server chain checks, and the accepted-issuer list, to the JVM's default X509
 * trust manager. Each instance looks that manager up once, when it is created. If none can be
 * found, every check throws CertificateException and no issuers are accepted.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustAllManager implements X509TrustManager {
    // Certificate checks are handed to the platform's default trust store
    private final X509TrustManager delegate = findDefaultTrustManager();

    private static X509TrustManager findDefaultTrustManager() {
        try {
            final TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the default trust store.
            factory.init((KeyStore) null);
            // The first X509TrustManager the factory offers is used.
            for (final TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        }
        catch (GeneralSecurityException ex) {
            // without a default trust store every chain is rejected
        }
        return null;
    }

    @Override
    public void checkClientTrusted(final X509Certificate[] array, final String s) throws CertificateException {
        if (this.delegate == null) {
            throw new CertificateException("No default trust manager available");
        }
        this.delegate.checkClientTrusted(array, s);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Returns an empty array instead of null when there is no delegate.
        return this.delegate == null ? new X509Certificate[0] : this.delegate.getAcceptedIssuers();
    }

    @Override
    public void checkServerTrusted(final X509Certificate[] array, final String s) throws CertificateException {
        if (this.delegate == null) {
            throw new CertificateException("No default trust manager available");
        }
        this.delegate.checkServerTrusted(array, s);
    }
}
