/*
 * Produces the SSLSocketFactory for HTTPS. createSocketFactory picks by state: 0 builds a TLS
 * context that trusts only a certificate bundled in the app assets, and 1 does the same from a
 * certificate file saved on the device, reverting to the assets when that file is missing. Any
 * other state, or a null result from a loader, lands on a TLS context whose only trust manager is
 * an instance of this class. That instance forwards every client and server check to the
 * platform's default X509 trust manager. NonEmptyHostnameVerifier is a separate hostname check for
 * callers that install it.
 */
package com.ellerix.common.net.http;

import android.content.Context;
import android.text.TextUtils;

import com.ellerix.common.CommonBaseApplication;
import com.ellerix.common.utils.FileTools;
import com.ellerix.common.utils.MyLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class CertificateSslFactory implements X509TrustManager {

    /**
     * Looked up once per instance at construction; when it is null, the methods below reject every
     * chain.
     */
    private final X509TrustManager platformTrustManager = loadPlatformTrustManager();

    /**
     * Passing a null KeyStore to init selects the platform's default trust store, and the first
     * X509TrustManager found is used. Returns null when none exists or the lookup throws.
     */
    private static X509TrustManager loadPlatformTrustManager() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static class NonEmptyHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // Null or empty hostnames fail at once; any other name goes to HttpsURLConnection's
            // default verifier.
            return !TextUtils.isEmpty(hostname)
                    && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }


    // 0: certificate from assets, 1: saved certificate file, otherwise platform default trust fallback
    public static SSLSocketFactory createSocketFactory(int httpsState) {
        MyLog.e("createSSLSocketFactory state = " + httpsState);
        SSLSocketFactory sslSocketFactory = null;
        switch (httpsState) {
            case 0: {// assets
                // The Context is CommonBaseApplication.sInstance. If it is unset, getAssets throws
                // inside the loader's try, the exception is caught, and the fallback below is
                // used.
                sslSocketFactory = loadFromAssets(CommonBaseApplication.sInstance);
                break;
            }
            case 1: {
                sslSocketFactory = loadFromSavedFile(CommonBaseApplication.sInstance);

                break;
            }
        }
        // Reached for states such as 2 or 3, and whenever a loader caught an exception. The
        // fallback itself returns null if the TLS context cannot be created, so callers can
        // receive null.
        if (sslSocketFactory == null) {
            sslSocketFactory = CertificateSslFactory.createTrustAllSocketFactory();
        }
        return sslSocketFactory;
    }

    private static SSLSocketFactory loadFromAssets(Context context) {
        InputStream caInput = null;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            caInput = context.getAssets().open("famiguardcn.cer");
            java.security.cert.Certificate ca;
            ca = cf.generateCertificate(caInput);
            // Create a KeyStore containing our trusted CAs
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // load(null, null) initialises an empty store; setCertificateEntry requires an
            // initialised one.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("certificate", ca);
            // Create a TrustManager that trusts the CAs in our KeyStore
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            // Built from this store alone, the trust managers accept only chains leading to the
            // one certificate, not the platform CA list.
            tmf.init(keyStore);
            // Create an SSLContext that uses our TrustManager
            KeyManagerFactory kf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            // The store holds only a certificate entry and no private key, so these key managers
            // present no client certificate.
            kf.init(keyStore, null);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(kf.getKeyManagers(), tmf.getTrustManagers(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (caInput != null) {
                try {
                    caInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private static SSLSocketFactory loadFromSavedFile(Context context) {
        InputStream caInput = null;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            File file = FileTools.getSaveSSLFile(false);
            // A missing path, or one that is not a regular file, reverts to the bundled asset.
            // caInput stays null in that case, so the finally block has nothing to close.
            if (file != null && file.exists() && file.isFile()) {
                caInput = new FileInputStream(file);
            } else {
                return loadFromAssets(context);
            }
            java.security.cert.Certificate ca;
            ca = cf.generateCertificate(caInput);
            // Create a KeyStore containing our trusted CAs
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            keyStore.load(null, null);
            keyStore.setCertificateEntry("certificate", ca);
            // Create a TrustManager that trusts the CAs in our KeyStore
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);
            // Create an SSLContext that uses our TrustManager
            KeyManagerFactory kf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kf.init(keyStore, null);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(kf.getKeyManagers(), tmf.getTrustManagers(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (caInput != null) {
                try {
                    caInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }


    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // With no platform trust manager every chain is rejected, so a failed lookup blocks
        // connections rather than admitting them.
        if (platformTrustManager == null) {
            throw new CertificateException("No default trust manager available");
        }
        platformTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (platformTrustManager == null) {
            throw new CertificateException("No default trust manager available");
        }
        platformTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        if (platformTrustManager == null) {
            return new X509Certificate[0];
        }
        return platformTrustManager.getAcceptedIssuers();
    }

    private static SSLSocketFactory createTrustAllSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            final SSLContext sc = SSLContext.getInstance("TLS");

            // Each call makes a fresh instance, so the platform trust manager is looked up again
            // here. Null key managers mean no client certificate is offered.
            final CertificateSslFactory[] trustAllCerts = new CertificateSslFactory[]{new CertificateSslFactory()};
            sc.init(null, trustAllCerts, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception ignored) {
        }
        // Null when SSLContext creation or init throws, since the exception is swallowed.
        return ssfFactory;
    }
}
