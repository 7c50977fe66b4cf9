// Stand-in for AndroidX CameraX's capture request options (androidx.camera:camera-camera2,
// CaptureRequestOptions with its Builder), which no reachable registry serves, under the name that
// app.dispatch.CameraControlUpdater gives it: the options bundle that the builder fills and the
// option under which a request is tagged with its completer. There is no camera: no request is sent.
package config;

import options.OptionBundle;

public class CaptureOptions {
    /** The option under which the camera control tags a request with its completer's hash. */
    public static final String COMPLETER_TAG = "camera2.cameraControl.completerTag";

    public final OptionBundle options;

    public CaptureOptions(OptionBundle options) {
        this.options = options;
    }

    public static class Builder {
        public final OptionBundle options = new OptionBundle();
    }
}
