// Stand-in for CameraX's default preview surface provider's result listener (camera-core's
// Preview, a private lambda), under the name that the program's holder app.dispatch4.DispatchAdapter
// gives it: once the camera is done with the surface, the surface and its texture are released.
// There is no camera, so it is never called.
package app.graphics;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.SurfaceRequest;
import androidx.core.util.Consumer;

public final class SurfaceCleanup implements Consumer<SurfaceRequest.Result> {
    public final SurfaceTexture surfaceTexture;
    public final Surface surface;

    public SurfaceCleanup(SurfaceTexture surfaceTexture, Surface surface) {
        this.surfaceTexture = surfaceTexture;
        this.surface = surface;
    }

    @Override
    public void accept(SurfaceRequest.Result result) {
        surface.release();
        surfaceTexture.release();
    }
}
