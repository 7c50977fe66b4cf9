/*
 * Connects a ZoomSurfaceView's surface to an ExoVideoView: on creation it stores the surface and
 * attaches it to the media player when one exists and is not released; on destruction it only
 * clears the stored surface.
 */
package app.player;

import android.view.Surface;

import androidx.annotation.NonNull;

import com.otaliastudios.zoom.ZoomSurfaceView;
import com.welvelix.thvideoplayer.common.ExoVideoView;

public final class ZoomSurfaceCallback implements ZoomSurfaceView.a_2 {

    public final ExoVideoView player;

    public ZoomSurfaceCallback(ExoVideoView player) {
        this.player = player;
    }

    @Override
    public final void a(@NonNull ZoomSurfaceView holder) {
        ExoVideoView.logger.debug("==>onZoomSurfaceCreated");
        Surface surface = holder.getSurface();
        this.player.surface = surface;

        if (this.player.mediaPlayer != null && !this.player.released) {
            this.player.mediaPlayer.checkThread();
            this.player.mediaPlayer.removeSurfaceCallbacks();
            this.player.mediaPlayer.setVideoSurface(surface);
            // A null surface reports a size of 0 by 0; any other surface reports -1 by -1.
            int i = surface == null ? 0 : -1;
            this.player.mediaPlayer.onSurfaceSizeChanged(i, i);
        }
    }

    @Override
    public final void b() {
        ExoVideoView.logger.debug("==>onZoomSurfaceDestroyed");
        this.player.surface = null;
    }
}
