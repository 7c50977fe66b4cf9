// Stand-in for AndroidX CameraX (androidx.camera), which no reachable registry serves: a CameraX internal under the
// shortened name that the program's holder app.dispatch4.ActionRunnable7 gives it
// (the camera's internal interface, with its states); there is no camera, so no state is ever reported.
package C;

public interface v_2 {
    enum a_2 {
        PENDING_OPEN,
        OPENING,
        OPEN,
        CONFIGURED,
        CLOSING,
        CLOSED,
        RELEASING,
        RELEASED
    }
}
