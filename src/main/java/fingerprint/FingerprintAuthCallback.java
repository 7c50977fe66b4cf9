package fingerprint;

import biometric.FingerprintSupport;

// Authentication callback bound to the FingerprintHelper that created it.
public final class FingerprintAuthCallback extends FingerprintSupport.BaseAuthCallback {

    /**
     * Set once at construction. The helper caches one instance and reuses it on every later
     * authentication call.
     */
    public final FingerprintHelper authenticator; // enclosing helper for callbacks

    public FingerprintAuthCallback(FingerprintHelper fingerprintHelper) {
        this.authenticator = fingerprintHelper;
    }
}
