/*
 * Keeps a capture callback, typed as the saved-image callback it implements, for use where an
 * image-saver callback is needed; it adds no behavior.
 */
package app.callback;

import androidx.camera.core.ImageCapture;

import app.qrcode.ui.CaptureCallback;

public final class CallbackWrapper implements ImageSaver.Callback {

    public final ImageCapture.OnImageSavedCallback callback;

    public CallbackWrapper(CaptureCallback callback) {
        this.callback = callback;
    }
}
