/*
 * Answers surface requests with an offscreen SurfaceTexture-backed Surface sized to the requested
 * resolution. Cleanup is handed to SurfaceReleaser, which runs on the disk I/O executor once the
 * request reports its result.
 */
package camera.exif;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import app.camera.callbacks.SurfaceProvider;
import app.camera.callbacks.SurfaceRequest;
import app.executor.AppExecutors;

public final class SurfaceTextureProvider implements SurfaceProvider.RequestListener {

    @Override
    public final void onSurfaceRequested(SurfaceRequest request) {
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        // The default buffer size must match the request so producers write frames at the
        // requested resolution.
        surfaceTexture.setDefaultBufferSize(
                request.resolution.getWidth(),
                request.resolution.getHeight());
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);
        request.provideSurface(surface, AppExecutors.getDiskIoExecutor(),
                new SurfaceReleaser(surfaceTexture, surface));
    }
}
