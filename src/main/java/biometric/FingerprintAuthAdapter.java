/*
 * Forwards error, help and failure events unchanged to the compat callback; only success needs
 * conversion, because the platform and compat result and crypto types differ and the result has to
 * be rebuilt.
 */
package biometric;

import android.hardware.fingerprint.FingerprintManager;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

/**
 * Passes the platform's fingerprint results on to an AndroidX compat callback, so the same
 * callback serves both APIs. Only the cipher of the crypto object is carried over.
 */
public final class FingerprintAuthAdapter extends FingerprintManager.AuthenticationCallback {
    public final FingerprintManagerCompat.AuthenticationCallback callback;

    public FingerprintAuthAdapter(FingerprintManagerCompat.AuthenticationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        callback.onAuthenticationError(errorCode, errString);
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        callback.onAuthenticationHelp(helpCode, helpString);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // Stays null when the platform result has no crypto object or one built on a Signature or
        // Mac, so the compat result then carries a null crypto object.
        FingerprintManagerCompat.CryptoObject crypto = null;
        FingerprintManager.CryptoObject platformCrypto = result.getCryptoObject();
        if (platformCrypto != null && platformCrypto.getCipher() != null) {
            crypto = new FingerprintManagerCompat.CryptoObject(platformCrypto.getCipher());
        }
        callback.onAuthenticationSucceeded(new FingerprintManagerCompat.AuthenticationResult(crypto));
    }

    @Override
    public void onAuthenticationFailed() {
        callback.onAuthenticationFailed();
    }
}
