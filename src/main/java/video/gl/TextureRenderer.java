/*
 * Creates a GL external texture and a SurfaceTexture wrapped around it. It also holds the state
 * shared around them: atomic flags set from callback threads, timestamp and event queues, and
 * matrices. createSurfaceTexture issues GLES20 calls, so it must run on a thread with a current GL
 * context.
 */
package video.gl;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.util.concurrent.atomic.AtomicBoolean;

import media.util.GlHelper;
import media.util.LogUtil;
import media.util.TimedQueue;

import video.core.FrameMetadataListener;

public final class TextureRenderer implements FrameMetadataListener, MotionListener {
    public final AtomicBoolean frameAvailable = new AtomicBoolean();
    public final TransformHelper transformHelper = new TransformHelper();
    public final TextureTransform transform = new TextureTransform();
    public final TimedQueue<Long> timestamps = new TimedQueue<>();
    public final TimedQueue<PendingEvent> pendingEvents = new TimedQueue<>();
    public final AtomicBoolean updateNeeded = new AtomicBoolean(true);
    public final float[] projectionMatrix = new float[16];
    public final float[] viewMatrix = new float[16];
    public int textureId;
    public SurfaceTexture surfaceTexture;

    public final SurfaceTexture createSurfaceTexture() {
        try {
            // Sets the clear colour to opaque mid-grey for later clears.
            GLES20.glClearColor(0.5f, 0.5f, 0.5f, 1.0f);
            GlHelper.checkGlError();

            transformHelper.init();
            GlHelper.checkGlError();

            // glGenTextures writes ids into an array, so a one-slot buffer receives the single new
            // name.
            int[] buf = new int[1];
            GLES20.glGenTextures(1, buf, 0);
            GlHelper.checkGlError();
            int id = buf[0];
            GlHelper.bindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, id);
            textureId = id;

        } catch (GlHelper.GlError e) {
            LogUtil.error("Failed to initialize the renderer", e);
        }
        surfaceTexture = new SurfaceTexture(textureId);
        // Each new frame sets frameAvailable via this listener.
        surfaceTexture.setOnFrameAvailableListener(new FrameAvailableListener(this));
        return surfaceTexture;
    }
}
