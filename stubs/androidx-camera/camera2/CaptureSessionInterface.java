// Stand-in for AndroidX CameraX's camera2 compat session callbacks (androidx.camera:camera-camera2,
// CameraCaptureSessionCompat's executor-wrapped StateCallback), which no reachable registry serves,
// under the name that app.camera.callbacks.CaptureRunnable gives it: the wrapper and the session
// callback it forwards to. There is no camera here: no wrapper is ever made, so nothing is forwarded.
package camera2;

import android.hardware.camera2.CameraCaptureSession;

public final class CaptureSessionInterface {
    public static final class DeviceStateCallback {
        public final CameraCaptureSession.StateCallback callback;

        public DeviceStateCallback(CameraCaptureSession.StateCallback callback) {
            this.callback = callback;
        }
    }
}
