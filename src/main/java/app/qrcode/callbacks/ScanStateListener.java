package app.qrcode.callbacks;

/**
 * Receives scan state changes from ScanFragment. An implementor must handle all five events:
 * the scan feedback settings are reloaded and the inactivity watch resumes once the camera is
 * open, the watch pauses when the camera is released, and a decoded result counts as user
 * activity and plays the scan feedback.
 */
public interface ScanStateListener {
    void onUserActivity();

    void playScanFeedback();

    void onScanResume();

    void onScanPause();

    void reloadScanFeedback();
}
