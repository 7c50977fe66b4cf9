package fingerprint;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

// Authentication callback bound to the FingerprintAuthenticator that created it.
public final class FingerprintAuthCallback extends FingerprintManagerCompat.AuthenticationCallback {

    /**
     * Set once at construction. The authenticator caches one instance and reuses it on every later
     * authentication call.
     */
    public final FingerprintAuthenticator authenticator; // enclosing authenticator for callbacks

    public FingerprintAuthCallback(FingerprintAuthenticator fingerprintAuthenticator) {
        this.authenticator = fingerprintAuthenticator;
    }

    // Each platform result goes to the listener of the current authenticate call.
    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        authenticator.callback.onSuccess();
    }

    @Override
    public void onAuthenticationFailed() {
        authenticator.callback.onFailure();
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        authenticator.callback.onError(errMsgId);
    }
}
