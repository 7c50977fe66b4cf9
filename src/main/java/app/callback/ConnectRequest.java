package app.callback;

import app.qrcode.ui.CaptureCallback;

import java.util.concurrent.Executor;

/**
 * Holds the arguments of one capture request. Every field is final and set once, and connect is
 * kept under the wider ImageSaver.Callback type.
 */
public final class ConnectRequest extends CaptureController.CaptureRequest {
    public final CaptureController owner;
    public final CaptureController.ImageSaveSettings callback;

    public final int code;

    public final Executor res;
    public final ImageSaver.Callback connect;
    public final CaptureController.CaptureListener request;

    public ConnectRequest(
            CaptureController controller, CaptureController.ImageSaveSettings callback, int code,
            Executor executor, CallbackWrapper connect, CaptureCallback request) {
        this.owner = controller;
        this.callback = callback;
        this.code = code;
        this.res = executor;
        this.connect = connect;
        this.request = request;
    }
}
