// Stand-in for AndroidX CameraX's camera2 capture session (androidx.camera:camera-camera2), which no
// reachable registry serves, under the name that the program's holder app.bookmark.task.MultiPurposeTask
// gives it: its close step and the future that ends with it. There is no camera here: nothing is open,
// so closing does nothing and the session counts as ended.
package app.capture;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class CaptureSession {
    public final ListenableFuture<Void> terminationFuture = Futures.immediateFuture(null);

    public void close() {
    }
}
