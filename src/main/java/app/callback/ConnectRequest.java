/*
 * Immutable holder for what one capture needs: the capture owner, its output options, an int code,
 * an executor, the image-saver callback and the CaptureCallback, which DelayedEventTask reaches
 * through the request field.
 */
package app.callback;

import androidx.camera.core.ImageCapture;

import app.qrcode.ui.CaptureCallback;

import java.util.concurrent.Executor;

public final class ConnectRequest extends ImageCapture.OnImageCapturedCallback {
    public final ImageCapture owner;
    /**
     * Holds the output file options, despite the field name.
     */
    public final ImageCapture.OutputFileOptions callback;

    public final int code;

    public final Executor res;
    public final ImageSaver.Callback connect;
    public final ImageCapture.OnImageSavedCallback request;

    public ConnectRequest(
            ImageCapture controller, ImageCapture.OutputFileOptions callback, int code,
            Executor executor, CallbackWrapper connect, CaptureCallback request) {
        this.owner = controller;
        this.callback = callback;
        this.code = code;
        this.res = executor;
        this.connect = connect;
        this.request = request;
    }
}
