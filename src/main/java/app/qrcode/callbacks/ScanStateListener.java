package app.qrcode.callbacks;

/**
 * Receives scan state changes. An implementor must handle all five events.
 */
public interface ScanStateListener {
    void onStart();

    void onStop();

    void onRetry();

    void onClear();

    void onDismiss();
}
