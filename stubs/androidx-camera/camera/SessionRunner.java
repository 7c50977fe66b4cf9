// Stand-in for CameraX's camera2 processing capture session (androidx.camera:camera-camera2), which
// no reachable registry serves, under the names that the holder com.adjust.sdk.s0_2 gives it: the
// session's processor that a request is handed to. There is no camera: no session is ever made.
package camera;

public class SessionRunner {
    public SessionProcessor sessionProcessor;

    public interface SessionProcessor {
        void process(SessionRequest request);
    }
}
