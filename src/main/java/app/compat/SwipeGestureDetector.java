package app.compat;

import android.content.Context;
import android.view.GestureDetector;

/**
 * The gesture detector of an in-app banner: its touch listener hands every touch to
 * gestureDetector, which reports a fling to the given listener (a swipe dismisses the banner).
 */
public final class SwipeGestureDetector {
    public final GestureDetector gestureDetector;

    public SwipeGestureDetector(Context context, GestureDetector.OnGestureListener listener) {
        this.gestureDetector = new GestureDetector(context, listener);
    }
}
