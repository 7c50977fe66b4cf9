package app.callback;

/**
 * Told of one capture; app.tasks5.CallbackRunnable (kind 6) hands the event to it on the main thread.
 */
public interface CaptureCallback {
    void onCapture(CaptureEvent event);
}
