// Stand-in for AndroidX CameraX's camera2 CameraCaptureSessionCompat (androidx.camera:camera-camera2),
// which no reachable registry serves, under the name that the program's holders give it: only the
// session state-callback wrapper that hands the platform's session callbacks on to the wrapped
// callback (app.tasks5.ActionRunnable2), and the capture-callback wrapper (app.callback2.ActionTaskB). There is no camera: no session is ever configured, so no
// callback is told anything.
package app.camera;

import android.hardware.camera2.CameraCaptureSession;

public final class CaptureSessionHelper {
    public static final class StateCallbackWrapper {
        public final CameraCaptureSession.StateCallback callback;

        public StateCallbackWrapper(CameraCaptureSession.StateCallback callback) {
            this.callback = callback;
        }
    }

    /** The capture-callback wrapper, with the platform callback it hands on to (app.callback2.ActionTaskB). */
    public static final class CaptureCallbackWrapper {
        public final CameraCaptureSession.CaptureCallback wrappedCallback;

        public CaptureCallbackWrapper(CameraCaptureSession.CaptureCallback wrappedCallback) {
            this.wrappedCallback = wrappedCallback;
        }
    }
}
