/*
 * Completes the updater's pending completer when a capture result shows its request was tagged,
 * under the key "Camera2CameraControl", with that completer's hash code. Results without
 * CaptureTags, without the key or with another hash leave the completer pending, and the method
 * returns false in every case.
 */
package app.dispatch;

import camera.CameraController;

import capture.CaptureTags;


import android.hardware.camera2.TotalCaptureResult;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * A callback capture capture result to check if the completed request corresponds to the updated
 * request.
 */
public final class CaptureResultCallback implements CameraController.CaptureResultListener {
    public final CameraControlUpdater control;

    public CaptureResultCallback(CameraControlUpdater updater) {
        control = updater;
    }

    @Override
    public final boolean onCaptureResult(TotalCaptureResult result) {
        CameraControlUpdater updater = control;
        CallbackToFutureAdapter.Completer<Void> completer = null;

        if (updater.completer != null) {
            Object tag = result.getRequest().getTag();
            if (tag instanceof CaptureTags) {
                CaptureTags tagBundle = (CaptureTags) tag;
                Integer hash = (Integer) tagBundle.tags.get("Camera2CameraControl");
                if (hash != null && hash.equals(updater.completer.hashCode())) {
                    completer = updater.completer;
                    // The field is cleared before set is called, so a later matching result cannot
                    // complete the same completer again.
                    updater.completer = null;
                }
            }
        }
        if (completer != null) {
            completer.set(null);
        }
        return false;
    }
}
