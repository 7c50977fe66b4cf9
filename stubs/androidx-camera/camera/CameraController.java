// Stand-in for AndroidX CameraX's camera2 capture session and camera control
// (androidx.camera:camera-camera2), which no reachable registry serves, under the name that the
// program's holders give it (app.download.ui.PreviewCallbacks, app.dispatch.CameraControlUpdater):
// the session lock, its state, the session config and the step that issues the repeating request,
// and the control's executor, whether the control is active, its request template and the step that
// submits capture requests (for app.player.ui.ControlActionListener), and the step that adds a
// capture-result listener (for app.player.ui.CastStartListener). There is no camera here: no
// session is ever made, the state stays where it starts, the control is never active and issuing or
// submitting a request does nothing.
package camera;

import java.util.concurrent.Executor;

public class CameraController {
    public enum State {
        UNINITIALIZED, INITIALIZED, GET_SURFACE, OPENING, OPENED, CLOSED, RELEASING, RELEASED
    }

    public final Object lock = new Object();
    public State state = State.UNINITIALIZED;
    public Object previewSurface;
    public final Executor executor = Runnable::run;
    public boolean active;
    public int templateType;

    public void startPreview(Object sessionConfig) {
    }

    /** Re-issues the control's session config (camera2's control update); there is no camera. */
    public void update() {
    }

    /** Adds a listener told of each capture result (camera2's addCaptureResultListener); none ever comes. */
    public void addListener(CaptureResultListener listener) {
    }

    /** Hands capture requests to the camera (camera2's control update callback); there is no camera. */
    public void submitCaptureRequests(java.util.List<?> requests) {
    }

    /** Told of each capture result; returns true once it needs no more (camera2's listener). */
    public interface CaptureResultListener {
        boolean onCaptureResult(android.hardware.camera2.TotalCaptureResult result);
    }
}
