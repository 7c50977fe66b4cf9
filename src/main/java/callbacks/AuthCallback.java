package callbacks;

/** Told how a fingerprint check of the passcode screen ended (app.vault2.VaultResultFormatter). */
public interface AuthCallback {
    /** The check failed with this error code; 1: too many attempts. */
    void onError(int code);

    void onSucceeded();

    void onCancel();
}
