// Stand-in for AndroidX CameraX (androidx.camera:camera-core), which no reachable registry serves:
// its capture processor interface (CaptureProcessor), under the name that the program's capture
// pipeline app.callback.SurfaceProcessorPipeline implements, with the steps that it overrides.
// There is no camera, so nothing is ever processed.
package camera;

import android.util.Size;
import android.view.Surface;

public interface CaptureProcessor {
    void setOutputSurface(int imageFormat, Surface surface);

    void process(ImageProxyBundle bundle);

    void updateResolution(Size size);
}
