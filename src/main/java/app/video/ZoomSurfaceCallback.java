/*
 * Links the zoomable surface's lifecycle to an ExoVideoView. A created surface is stored on the
 * view and attached to its ExoPlayer unless the view is in sound-only mode. When the surface is
 * destroyed, the stored surface is cleared and the player is detached from it.
 */
package app.video;

import android.view.Surface;

import androidx.annotation.NonNull;

import com.otaliastudios.zoom.ZoomSurfaceView;
import com.welvelix.thvideoplayer.common.ExoVideoView;

import com.google.android.exoplayer2.ExoPlayer;

public final class ZoomSurfaceCallback implements ZoomSurfaceView.Callback {
    public final ExoVideoView videoView;

    public ZoomSurfaceCallback(ExoVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onZoomSurfaceCreated(@NonNull final ZoomSurfaceView zoomSurfaceView) {
        ExoVideoView.LOG.info("==> onZoomSurfaceCreated");
        Surface surface = zoomSurfaceView.getSurface();
        ExoVideoView videoView = this.videoView;
        // The surface is kept on the view even when it is not attached here.
        videoView.surface = surface;
        ExoPlayer player = videoView.player;
        if (player != null && !videoView.onlySound) {
            player.setVideoSurface(surface);
        }
    }

    @Override
    public final void onZoomSurfaceDestroyed(@NonNull final ZoomSurfaceView zoomSurfaceView)
    {
        ExoVideoView.LOG.info("==> onZoomSurfaceDestroyed");
        ExoVideoView videoView = this.videoView;
        videoView.surface = null;
        ExoPlayer player = videoView.player;
        if (player != null) {
            // Passing null detaches video output before the surface goes away.
            player.setVideoSurface(null);
        }
    }
}
