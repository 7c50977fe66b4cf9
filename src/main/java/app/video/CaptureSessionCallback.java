/*
 * Serves as one of two unrelated callbacks, depending on what the constructor receives. As a
 * ResultCallback it needs a CastVideoPlayer owner and a ResumeCallback extra. As an AsyncFunction
 * it needs a CaptureHolder owner and a list of DeferrableSurface configs. An instance fits only
 * one role, because the other method's casts would throw ClassCastException.
 */
package app.video;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.camera.core.impl.utils.futures.Futures;

import camera.CaptureHolder;
import cameracore.CallbackRunnable;
import app.camera.Logger2;
import app.cast.core.ResultCallback;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

public final class CaptureSessionCallback implements ResultCallback, AsyncFunction {
    public final Object owner; // may cast to CastVideoPlayer or CaptureHolder
    public final Object extra; // may cast to ResumeCallback or ArrayList

    public CaptureSessionCallback(Object owner, Object extra) {
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public void onResult(Object obj) {
        CastVideoPlayer player = (CastVideoPlayer) this.owner;
        // Posts the Boolean result and the resume callback to the player's handler, so the
        // follow-up runs on that handler's thread rather than the caller's.
        player.handler.post(new CallbackRunnable(1, (Boolean) obj, (ResumeCallback) this.extra));
    }

    @Override
    public ListenableFuture apply(Object obj) {
        CaptureHolder owner = (CaptureHolder) this.owner;
        ArrayList configs = (ArrayList) this.extra;
        List surfaces = (List) obj;
        Logger2.debug("SyncCaptureSessionBase", "[" + owner + "] getSurface...done");
        // The null check comes first and assumes configs and surfaces share one order. An empty
        // list fails with IllegalArgumentException. Otherwise the same list passes through
        // unchanged.
        if (surfaces.contains(null)) {
            // indexOf finds the first null, so with surfaces [s0, null, null] the exception names
            // configs.get(1).
            DeferrableSurface sessionConfig = (DeferrableSurface) configs.get(surfaces.indexOf(null));
            DeferrableSurface.SurfaceClosedException ex = new DeferrableSurface.SurfaceClosedException("Surface closed", sessionConfig);
            return Futures.immediateFailedFuture(ex);
        } else if (surfaces.isEmpty()) {
            IllegalArgumentException ex = new IllegalArgumentException("Unable to open capture session without surfaces");
            return Futures.immediateFailedFuture(ex);
        } else {
            return Futures.immediateFuture(surfaces);
        }
    }
}
