// Stand-in for AndroidX CameraX's camera2 CameraManagerCompat (androidx.camera:camera-camera2), which
// no reachable registry serves, under the name that the program's holders give it: only the
// availability-callback wrapper that hands the platform's camera callbacks on to the wrapped
// callback (app.tasks5.CallbackRunnable, com.adjust.sdk j0_2 and k0_2). There is no camera: no
// wrapper is ever registered, so no callback is told anything.
package app.camera;

import android.hardware.camera2.CameraManager;

public final class CameraManagerHelper {
    public static final class AvailabilityCallbackWrapper {
        public final CameraManager.AvailabilityCallback callback;

        public AvailabilityCallbackWrapper(CameraManager.AvailabilityCallback callback) {
            this.callback = callback;
        }
    }
}
