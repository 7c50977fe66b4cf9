package fingerprint;

/**
 * Receives the outcome of FingerprintHelper.startAuthentication. Error 3 is sent when fingerprint
 * is unavailable.
 */
public interface FingerprintListener {
    void onSuccess();

    void onFailure();

    // Called with an error code, e.g. when fingerprint is not available.
    void onError(int errMsgId);
}
