// Stand-in for AndroidX CameraX's camera2 capture session (androidx.camera:camera-camera2), which no
// reachable registry serves, under the names that the holder com.adjust.sdk.l_2 gives it: the
// session and the callback told when it has closed. There is no camera: no session is ever made,
// so no callback is told.
package camerastate;

public final class SessionHolder {
    public interface CloseCallback {
        void onClosed();
    }
}
