// Stand-in for AndroidX CameraX's camera2 capture session (androidx.camera:camera-camera2), which no
// reachable registry serves, under the name that the program's holders give it (com.adjust.sdk.h_2,
// app.bookmark.task.MultiPurposeTask): its lock and the step that applies a batch of changes.
// There is no camera here: no session is ever made, so there is nothing to apply.
package camera;

import java.util.List;

public class CameraSession {
    public final SessionLock sessionLock = new SessionLock();

    public void applyChanges(List<?> changes) {
    }
}
