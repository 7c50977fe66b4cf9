// Stand-in for AndroidX CameraX's capture configuration builder (androidx.camera:camera-core), which
// is on Google's Maven only, under the name that the merged holder app.ads.DispatchListener gives it:
// the builder keeps the capture callbacks it is given. There is no camera: no request is sent.
package capture;

import java.util.ArrayList;
import java.util.List;

import camera.CompleterCaptureCallback;

public class CaptureRequestConfig {
    public static class Builder {
        public final List<CompleterCaptureCallback> callbacks = new ArrayList<>();

        public void addCaptureCallback(CompleterCaptureCallback callback) {
            callbacks.add(callback);
        }
    }
}
