// Stand-in for AndroidX CameraX's capture configuration builder (androidx.camera:camera-core), which
// is on Google's Maven only, under the name that the merged holder app.ads.DispatchListener gives it:
// the builder keeps the template, the repeating-surface flag, the options and the capture callbacks it
// is given, and builds the configuration that holds them. There is no camera: no request is sent.
package capture;

import java.util.ArrayList;
import java.util.List;

import camera.CompleterCaptureCallback;
import config.CaptureOptions;

public class CaptureRequestConfig {
    public int templateType;
    public boolean useRepeatingSurface;
    public final List<CaptureOptions> options = new ArrayList<>();
    public final List<CompleterCaptureCallback> callbacks = new ArrayList<>();

    public static class Builder {
        public int templateType;
        public boolean useRepeatingSurface;
        public final List<CaptureOptions> options = new ArrayList<>();
        public final List<CompleterCaptureCallback> callbacks = new ArrayList<>();

        public void addOptions(CaptureOptions captureOptions) {
            options.add(captureOptions);
        }

        public void addCaptureCallback(CompleterCaptureCallback callback) {
            callbacks.add(callback);
        }

        public CaptureRequestConfig build() {
            CaptureRequestConfig config = new CaptureRequestConfig();
            config.templateType = templateType;
            config.useRepeatingSurface = useRepeatingSurface;
            config.options.addAll(options);
            config.callbacks.addAll(callbacks);
            return config;
        }
    }
}
