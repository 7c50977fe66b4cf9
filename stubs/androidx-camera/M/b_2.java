// Stand-in for AndroidX CameraX (androidx.camera), which no reachable registry serves: a CameraX internal under the
// shortened name that the program's holder app.dispatch4.ActionRunnable7 gives it
// (the preview-stream observer's wait for the first capture result, as a future's resolver); there is
// no camera to wait for, so the future is done at once with null.
package M;

import androidx.camera.view.a_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.List;

public final class b_2 implements CallbackToFutureAdapter.Resolver<Void> {
    public final a_2 observer;
    public final C.u_2 cameraInfo;
    public final List<Object> callbacksToClear;

    public b_2(a_2 observer, C.u_2 cameraInfo, List<Object> callbacksToClear) {
        this.observer = observer;
        this.cameraInfo = cameraInfo;
        this.callbacksToClear = callbacksToClear;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer<Void> completer) {
        completer.set(null);
        return "waitForCaptureResult";
    }
}
