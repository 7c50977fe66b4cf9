// Stand-in for a CameraX internal (a surface request) under the name that the program's holders
// give it; CameraX is not on the build's class path (see androidx-camera). Only the member that the
// holder app.dispatch4.ActionTask uses: the pending future that it cancels, and the requested
// size that app.dispatch4.DispatchTask reads. There is no camera, so
// none is ever made.
package app.callback;

import java.util.concurrent.Future;

public class CameraResultHolder {
    public Future<?> pendingFuture;
    public android.util.Size size;
}
