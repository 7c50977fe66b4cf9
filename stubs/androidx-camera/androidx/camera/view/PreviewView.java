// Stand-in for AndroidX CameraX (androidx.camera:camera-view), which no reachable registry serves.
// The preview surface: a plain, empty view; no camera frame is ever shown in it.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;

public class PreviewView extends FrameLayout {
    /** The preview stream's state, under its shortened name: idle, or streaming frames. */
    public enum e_2 {
        IDLE,
        STREAMING
    }

    /** The active preview-stream observer, under the name the holder app.crypto2.TransportEventWriter reads. */
    public final java.util.concurrent.atomic.AtomicReference<a_2> e = new java.util.concurrent.atomic.AtomicReference<>();

    /**
     * The preview's surface provider under its shortened name (a), with the view it belongs to, as
     * the holder app.crypto2.TransportEventWriter reads it.
     */
    public static final class a {
        public PreviewView this$0;
    }

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes no frames: a request for a surface is never made. */
    public Preview.SurfaceProvider getSurfaceProvider() {
        return new Preview.SurfaceProvider() {
            @Override
            public void onSurfaceRequested(SurfaceRequest request) {
            }
        };
    }
}
