/*
 * Handles completion of a capture future: on either outcome field e of the observer is cleared,
 * and on failure every capture callback still in the pending list is unregistered from the camera
 * controller and the list is emptied.
 */
package app.media.ui;

import app.callback.CameraStateSource;

import capture.CameraController;
import app.qrcode.ui.CaptureCallback;

import futures.FutureCallback;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class CaptureFutureCallback implements FutureCallback {
    public final androidx.camera.view.a_2 stateObserver;
    public final List pendingCallbacks;
    public final CameraStateSource cameraSource;

    public CaptureFutureCallback(androidx.camera.view.a_2 undispatchedCameraView, ArrayList pendingRequests, CameraStateSource controller) {
        this.stateObserver = undispatchedCameraView;
        this.pendingCallbacks = pendingRequests;
        this.cameraSource = controller;
    }

    @Override
    public final void onFailure(Throwable t) {
        this.stateObserver.e = null;
        List callbacks = this.pendingCallbacks;
        if (!callbacks.isEmpty()) {
            for (CaptureCallback callback : (List<CaptureCallback>) callbacks) {
                ((CameraController) this.cameraSource).removeCaptureCallback(callback);
            }

            // Clearing after unregistering keeps a later failure from removing the same callbacks
            // again and keeps the list from holding dead entries.
            callbacks.clear();
        }
    }

    @Override
    public final void onSuccess(@Nullable Object result) {
        this.stateObserver.e = null;
    }
}
