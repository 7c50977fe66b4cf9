// Stand-in for AndroidX CameraX (androidx.camera:camera-camera2), which no reachable registry
// serves: the capture result listener under its shortened name that waits for a session update id
// and then completes the completer (app.ui.listener3.DeleteConfirmListener builds it); there is no
// camera, so it never completes.
package v;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class e_2 {
    public final long sessionUpdateId;
    public final CallbackToFutureAdapter.Completer completer;

    public e_2(long sessionUpdateId, CallbackToFutureAdapter.Completer completer) {
        this.sessionUpdateId = sessionUpdateId;
        this.completer = completer;
    }
}
