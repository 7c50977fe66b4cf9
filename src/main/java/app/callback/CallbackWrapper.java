package app.callback;

import app.qrcode.ui.CaptureCallback;

/**
 * Only stores the capture callback it was given.
 */
public final class CallbackWrapper implements ImageSaver.Callback {

    public final CaptureController.CaptureListener callback;

    public CallbackWrapper(CaptureCallback callback) {
        this.callback = callback;
    }
}
