/*
 * Completion consumer for a provided surface. When the surface request's output result arrives, it
 * releases the Surface and then its backing SurfaceTexture.
 */
package camera.exif;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import app.camera.callbacks.SurfaceRequest;

public final class SurfaceReleaser implements f4.b_2 {

    public final Surface surface;
    public final SurfaceTexture texture;

    public SurfaceReleaser(SurfaceTexture texture, Surface surface) {
        this.surface = surface;
        this.texture = texture;
    }

    @Override
    public final void accept(Object value) {
        // The value must be a SurfaceRequest.OutputResult, or the cast throws.
        SurfaceRequest.OutputResult result = (SurfaceRequest.OutputResult) value;
        surface.release();
        texture.release();
    }
}
