/*
 * Builds an X509 trust manager whose only trust anchor is one certificate parsed from an embedded
 * string, and hands server-chain checks to it. The constructor parses the certificate, stores it
 * in an empty in-memory key store, and keeps the first X509TrustManager the platform factory
 * builds for that store in defaultTrustManager. The interface methods log and then rely on that
 * field. Construction errors are only logged, so the field can still be null after the constructor
 * returns.
 */
package cn.jiguang.verifysdk.device;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.main.module.codec.StringDecoder;

public class PinnedTrustManager implements X509TrustManager {

    public X509TrustManager defaultTrustManager;

    public PinnedTrustManager() {
        try {
            String certString =
                    StringDecoder.decode(new byte[]{}, new byte[]{});

            // 获得一个证书的实例
            CertificateFactory factory = CertificateFactory.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The certificate text becomes bytes in the platform default charset before the
            // factory parses it.
            InputStream inputStream = new ByteArrayInputStream(certString.getBytes());
            X509Certificate certificate = (X509Certificate) factory.generateCertificate(inputStream);
            inputStream.close();

            KeyStore.TrustedCertificateEntry trustedCertificateEntry = new KeyStore.TrustedCertificateEntry(certificate);

            // key store holding only the embedded certificate as trust anchor
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream creates an empty store, and setEntry fails on a store
            // that was never loaded.
            keyStore.load(null, null);
            keyStore.setEntry(StringDecoder.decode(new byte[]{}, new byte[]{}), trustedCertificateEntry, null);
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Built from this store, the managers accept only chains leading to the embedded
            // certificate, not the system CA set.
            trustManagerFactory.init(keyStore);

            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // Only the first X509 manager is kept, and the field stays null if the factory returns
            // none.
            for (int i = 0; i < trustManagers.length; i++) {
                if (trustManagers[i] instanceof X509TrustManager) {
                    defaultTrustManager = (X509TrustManager) trustManagers[i];
                    break;
                }
            }
        } catch (Exception e) {
            Logger2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String s) {
        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String s) throws CertificateException {
        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // If the field is null, the NullPointerException is caught as Throwable and rethrown as
        // CertificateException, so the chain is rejected.
        try {
            defaultTrustManager.checkServerTrusted(chain, s);
        } catch (CertificateException e) {
            // Certificate errors pass through unchanged so the caller sees the delegate's own
            // reason.
            throw e;
        } catch (Throwable e) {
            throw new CertificateException(e);
        }

    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        //自签证书的可用证书颁发机构，直接调用就可以
        return defaultTrustManager.getAcceptedIssuers();
    }
}
