// Stand-in for AndroidX CameraX (androidx.camera:camera-core), which no reachable registry serves:
// its bundle of captured images by capture id (ImageProxyBundle), under the name that the
// program's capture pipeline app.callback.SurfaceProcessorPipeline reads. There is no camera, so
// none is ever made.
package camera;

import java.util.List;
import java.util.concurrent.Future;

public interface ImageProxyBundle {
    List<Integer> getCaptureIds();

    Future<?> getImageProxy(int captureId);
}
