// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// The embedded media player's 360-degree video view, with only the shortened steps that the
// program's merged holders call; nothing plays, so they do nothing.
package io.bidmachine.media3.exoplayer.video.spherical;

import android.graphics.SurfaceTexture;

public class SphericalGLSurfaceView {
    public static void a(SphericalGLSurfaceView view) {
    }

    public static void b(SphericalGLSurfaceView view, SurfaceTexture surfaceTexture) {
    }
}
