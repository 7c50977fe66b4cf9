// Stand-in for AndroidX CameraX (androidx.camera), which no reachable registry serves: a CameraX internal under the
// shortened name that the program's holder app.dispatch4.ActionRunnable7 gives it
// (the preview-stream observer's callback on its flow): either way the flow is over, so the observer
// forgets its future and the list of capture callbacks to clear is emptied (no camera holds any).
package M;

import androidx.camera.view.a_2;

import com.google.common.util.concurrent.FutureCallback;

import java.util.List;

public final class c_2 implements FutureCallback<Object> {
    public final a_2 observer;
    public final List<Object> callbacksToClear;
    public final C.u_2 cameraInfo;

    public c_2(a_2 observer, List<Object> callbacksToClear, C.u_2 cameraInfo) {
        this.observer = observer;
        this.callbacksToClear = callbacksToClear;
        this.cameraInfo = cameraInfo;
    }

    @Override
    public void onSuccess(Object result) {
        observer.e = null;
    }

    @Override
    public void onFailure(Throwable t) {
        observer.e = null;
        callbacksToClear.clear();
    }
}
