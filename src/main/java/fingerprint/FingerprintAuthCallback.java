package fingerprint;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

// Authentication callback bound to the FingerprintAuthenticator that created it.
public final class FingerprintAuthCallback extends FingerprintManagerCompat.AuthenticationCallback {

    /**
     * Set once at construction. The authenticator caches one instance and reuses it on every later
     * authentication call.
     */
    public final FingerprintAuthenticator authenticator; // enclosing authenticator for callbacks

    /** The FingerprintHelper that created it, when that helper (the platform API one) did. */
    public final FingerprintHelper helper;

    public FingerprintAuthCallback(FingerprintAuthenticator fingerprintAuthenticator) {
        this.authenticator = fingerprintAuthenticator;
        this.helper = null;
    }

    public FingerprintAuthCallback(FingerprintHelper fingerprintHelper) {
        this.authenticator = null;
        this.helper = fingerprintHelper;
    }

    /** The listener of the current authenticate call of whichever creator this callback has. */
    private FingerprintListener listener() {
        return authenticator != null ? authenticator.callback : helper.listener;
    }

    // Each platform result goes to the listener of the current authenticate call.
    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        listener().onSuccess();
    }

    @Override
    public void onAuthenticationFailed() {
        listener().onFailure();
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        listener().onError(errMsgId);
    }
}
