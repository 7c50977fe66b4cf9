// Stand-in for AndroidX CameraX's camera2 camera (androidx.camera:camera-camera2), which no reachable
// registry serves, under the name that the program's holder app.bookmark.task.MultiPurposeTask gives
// it: the sessions it has released and the step that releases one. There is no camera here: no
// session is ever open, so a release is done at once.
package camera;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashMap;
import java.util.Map;

public class ControlsHandler {
    public final Map<CameraSession, ListenableFuture<Void>> releasedSessions = new HashMap<>();

    public ListenableFuture<Void> releaseSession(CameraSession session) {
        return Futures.immediateFuture(null);
    }
}
