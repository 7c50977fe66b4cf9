// Stand-in for AndroidX CameraX's camera2 CameraDeviceCompat state callbacks (androidx.camera:
// camera-camera2, the executor-wrapped CameraDevice.StateCallback), which no reachable registry
// serves, under the name that the program's holder app.download6.DispatchRunnable gives it: the
// wrapper and the callback it hands the opened camera on to. There is no camera: no wrapper is ever
// made, so nothing is handed on.
package app.camera;

import android.hardware.camera2.CameraDevice;

public final class CameraStateCallbacks {
    public static final class ExecutorWrapper {
        public final CameraDevice.StateCallback wrappedCallback;

        public ExecutorWrapper(CameraDevice.StateCallback wrappedCallback) {
            this.wrappedCallback = wrappedCallback;
        }
    }
}
