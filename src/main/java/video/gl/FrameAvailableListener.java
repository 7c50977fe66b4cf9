/*
 * Sets the renderer's atomic frameAvailable flag each time the SurfaceTexture reports a new frame.
 * The flag is atomic because this callback can arrive on a different thread from the one that
 * reads it.
 */
package video.gl;

import android.graphics.SurfaceTexture;

public final class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
    public final TextureRenderer renderer;

    public FrameAvailableListener(TextureRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture texture) {
        renderer.frameAvailable.set(true);
    }
}
