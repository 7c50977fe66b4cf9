package app.floating;

import android.app.Activity;
import android.os.Bundle;

/**
 * What the video screen hands to its floating window (VideoViewFragment.showFloatingWindow): the
 * video's size, the index playing, whether the window's player draws on a TextureView, and the
 * screen to open again, with its extras, when the window is expanded.
 */
public final class FloatingWindowConfig {
    public int videoWidth;
    public int videoHeight;
    public int currentIndex;
    public boolean useTextureView;
    public Class<? extends Activity> activityClass;
    public Bundle extras;
}
