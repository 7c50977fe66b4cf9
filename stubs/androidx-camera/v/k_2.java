// Stand-in for AndroidX CameraX (androidx.camera:camera-camera2), which no reachable registry
// serves: the camera2 camera under the shortened name that the program's holder
// app.cloud.BackgroundTaskRunner gives it, with only the sessions being closed (q) and the step
// that releases a session (y); there is no camera, so the release is already done.
package v;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashSet;
import java.util.Set;

public class k_2 {
    public final Set<I_2> q = new HashSet<>();

    public ListenableFuture<Void> y(I_2 session) {
        return Futures.immediateFuture(null);
    }
}
