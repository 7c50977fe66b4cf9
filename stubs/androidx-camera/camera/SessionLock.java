// Stand-in for the lock of AndroidX CameraX's camera2 capture session (androidx.camera:camera-camera2),
// which no reachable registry serves, under the name that com.adjust.sdk.h_2 gives it. No session is
// ever made, so there is nothing to release.
package camera;

public class SessionLock {
    public void release() {
    }
}
