// Stand-in for AndroidX CameraX's synchronized capture session (androidx.camera:camera-camera2,
// SynchronizedCaptureSession with its StateCallback), which no reachable registry serves, under the
// name that the holder com.adjust.sdk.h0_2 gives it: the session and the callback told when it has
// closed. There is no camera: no session is ever made.
package camera;

public abstract class CameraTask {
    public abstract StateCallback getStateCallback();

    public abstract static class StateCallback {
        public void onClosed(CameraTask session) {
        }
    }
}
