// Stand-in for AndroidX CameraX's camera2 compat capture-session callback wrapper
// (androidx.camera:camera-camera2, CameraCaptureSessionCompat's executor-wrapped StateCallback),
// which no reachable registry serves, under the names that the holder com.adjust.sdk.a0_2 gives
// it: the wrapper and the session callback it forwards to. There is no camera: no wrapper is ever
// made, so nothing is forwarded.
package cameracapture;

import android.hardware.camera2.CameraCaptureSession;

public final class CameraDevice2 {
    public static final class DeviceStateCallback {
        public final CameraCaptureSession.StateCallback stateCallback;

        public DeviceStateCallback(CameraCaptureSession.StateCallback stateCallback) {
            this.stateCallback = stateCallback;
        }
    }
}
