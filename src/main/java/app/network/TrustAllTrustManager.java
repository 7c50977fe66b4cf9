/*
 * An X509TrustManager whose client and server checks return without inspecting the chain or
 * throwing, so every certificate chain passes; it also reports no accepted issuers.
 */
package app.network;

import android.annotation.SuppressLint;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public final class TrustAllTrustManager implements X509TrustManager {
    @SuppressLint("TrustAllX509TrustManager")
    @Override
    public final void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
    }

    @SuppressLint("TrustAllX509TrustManager")
    @Override
    public final void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        // Returns an empty array rather than null, so callers that iterate the issuers see zero
        // entries.
        return new X509Certificate[0];
    }
}
