// Stand-in for AndroidX CameraX's camera2 compat state callbacks (androidx.camera:camera-camera2,
// CameraDeviceCompat's executor-wrapped StateCallback), which no reachable registry serves, under
// the name that app.download.ui.DelayedTaskRunnable gives it: the wrapper and the callback it
// forwards to. There is no camera here: no wrapper is ever made, so nothing is forwarded.
package camerastate;

import android.hardware.camera2.CameraDevice;

public final class StateCallbacks {
    public static final class Forwarder {
        public final CameraDevice.StateCallback target;

        public Forwarder(CameraDevice.StateCallback target) {
            this.target = target;
        }
    }
}
