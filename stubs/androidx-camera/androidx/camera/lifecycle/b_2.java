// Stand-in for AndroidX CameraX (androidx.camera:camera-lifecycle), which is on Google's Maven only:
// the process camera provider's initialisation callback under the shortened name that the merged
// holder app.ads.MultiCallback gives it; it hands the outcome to the completer (there is no camera,
// so the camera system's initialisation always fails).
package androidx.camera.lifecycle;

import androidx.camera.core.CameraX;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.FutureCallback;

public final class b_2 implements FutureCallback<Object> {
    public final CallbackToFutureAdapter.Completer<Object> completer;
    public final CameraX cameraX;

    public b_2(CallbackToFutureAdapter.Completer<Object> completer, CameraX cameraX) {
        this.completer = completer;
        this.cameraX = cameraX;
    }

    @Override
    public void onSuccess(Object result) {
        completer.set(null);
    }

    @Override
    public void onFailure(Throwable t) {
        completer.setException(t);
    }
}
