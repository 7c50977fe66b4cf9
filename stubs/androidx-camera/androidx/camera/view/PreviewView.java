// Stand-in for AndroidX CameraX (androidx.camera:camera-view), which no reachable registry serves.
// The preview surface: a plain, empty view; no camera frame is ever shown in it.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {
    /** The preview stream's state, under its shortened name: idle, or streaming frames. */
    public enum e_2 {
        IDLE,
        STREAMING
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
        };
    }
}
