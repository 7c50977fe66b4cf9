// Stand-in for AndroidX CameraX (androidx.camera:camera-camera2), which no reachable registry
// serves, under the name that app.dispatch4.TaskRunnable6 gives it: the camera control, with only
// the callback that a capture's result goes to. There is no camera here, so no result is ever sent.
package app.camera;

public final class CaptureController {
    public interface ResultCallback {
        void onResult(CaptureOutput output);
    }
}
