/*
 * Capture callback that waits for one finished capture, then resolves its completer and removes
 * itself from the camera controller it was registered on.
 */
package app.media.ui;

import app.callback.CameraStateSource;

import capture.CameraController;
import app.qrcode.ui.CaptureCallback;

import concurrent.CompleterSource.Completer;

import session.CaptureResult;

import androidx.annotation.NonNull;

public final class WaitForCaptureTask extends CaptureCallback {
    public final Completer callback;
    public final CameraStateSource controller;

    public WaitForCaptureTask(Completer capturedImageCompleter, CameraStateSource controller) {
        super();
        this.callback = capturedImageCompleter;
        this.controller = controller;
    }

    @Override
    public final void onCaptureFinished(@NonNull CaptureResult result) {
        // The completer is resolved with null, so waiters learn only that a capture finished, not
        // its result; unregistering afterwards stops later captures from reaching this task.
        this.callback.set(null);
        ((CameraController) this.controller).removeCaptureCallback(this);
    }
}
