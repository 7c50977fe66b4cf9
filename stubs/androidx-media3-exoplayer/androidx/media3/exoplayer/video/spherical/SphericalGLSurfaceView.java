// Stand-in for AndroidX Media3's 360-degree video view (androidx.media3:media3-exoplayer), which no
// reachable registry serves, with only the members under the shortened names that the program's
// holder app.tasks5.ActionRunnable2 reads when a new surface texture arrives: the texture g, its
// surface h and the surface listeners a (b_2, told through e); video.gl.DeferredViewAction tells the
// listeners through a that the surface goes. Nothing plays, so none is ever made.
package androidx.media3.exoplayer.video.spherical;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

public class SphericalGLSurfaceView extends GLSurfaceView {
    public final CopyOnWriteArrayList<b_2> a = new CopyOnWriteArrayList<>();
    public SurfaceTexture g;
    public Surface h;

    public SphericalGLSurfaceView(Context context) {
        super(context);
    }

    public interface b_2 {
        void e();

        void a();
    }
}
