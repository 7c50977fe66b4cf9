// Stand-in for AndroidX CameraX's camera2 capture callback that completes a future
// (androidx.camera:camera-camera2), which no reachable registry serves, under the name that the
// merged holder app.ads.DispatchListener gives it. There is no camera: no capture ever completes it.
package camera;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class CompleterCaptureCallback {
    public final CallbackToFutureAdapter.Completer<?> completer;

    public CompleterCaptureCallback(CallbackToFutureAdapter.Completer<?> completer) {
        this.completer = completer;
    }
}
