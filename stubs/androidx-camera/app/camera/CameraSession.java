// Stand-in for AndroidX CameraX's camera2 camera (androidx.camera:camera-camera2), which no reachable
// registry serves, under the name that the program's holders give it: its internal state and the
// reopen callback that app.dispatch4.ActionRunnable8 runs, and the use-case bookkeeping that
// app.titlebar.DispatchTask updates. There is no camera here: no session is
// ever made, the state stays where it starts and trying to open does nothing.
package app.camera;

public class CameraSession {
    public enum State {
        INITIALIZED, PENDING_OPEN, OPENING, OPENED, CLOSING, REOPENING, RELEASING, RELEASED
    }

    public volatile State state = State.INITIALIZED;

    public void tryOpen(boolean fromScheduledCameraReopen) {
    }

    /** The active-resuming mode that com.adjust.sdk.d_2 sets; it changes nothing here. */
    public boolean activeResuming;

    /** Forcing the camera open, which com.adjust.sdk.d_2 asks for; there is no camera, so it does nothing. */
    public void tryForceOpenCamera(boolean fromScheduledCameraReopen) {
    }

    /** The use cases attached to this camera; none ever is. */
    public final app.usecase.UseCaseTracker attachState = new app.usecase.UseCaseTracker();

    public void debugLog(String message, Throwable throwable) {
    }

    /** Brings the capture session in line with the attached use cases; there is none to update. */
    public void updateState() {
    }

    /** The camera's state callback, whose scheduled reopen checks the outer camera's state. */
    public class OpenCallback {
        public final CameraSession outer = CameraSession.this;
    }
}
