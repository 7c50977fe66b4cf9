/*
 * Receives the result of a future that yields a Surface. It stores the surface under key 1 in the
 * owning processing surface's output map while holding that owner's lock, or logs the failure.
 */
package app.camera.callbacks;

import android.view.Surface;

import androidx.annotation.Nullable;

import app.camera.futures.FutureCallback;

public final class SurfaceFutureCallback implements FutureCallback {

    public final ProcessingSurface owner;

    public SurfaceFutureCallback(ProcessingSurface processingSurface) {
        this.owner = processingSurface;
    }

    @Override
    public final void onFailure(Throwable t) {
        CameraLog.error("ProcessingSurfaceTextur", "Failed to extract Listenable<Surface>.", t);
    }

    @Override
    public final void onSuccess(@Nullable Object obj) {
        Surface surface = (Surface)obj;
        synchronized (owner.lock) {
            owner.surfaceOutputs.put(1, surface);
        }
    }
}
