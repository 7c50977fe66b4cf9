/*
 * Holds the state for drawing a border: stroke width, dash offset, enable flags, and the view,
 * paint and path used to draw it, plus a task that asks the view to redraw.
 */
package ads;

import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public final class AdBorderView {

    public boolean active;

    public int strokeWidth;
    public int dashOffset = 0;
    /**
     * invalidateTask resets this flag when it runs.
     */
    public boolean invalidatePending = false;

    public boolean enabled = true;
    public View view;
    public Paint paint;
    public Path path;

    // Clears the pending flag and redraws the view
    public final Runnable invalidateTask = new Runnable() {
        @Override
        public void run() {
            invalidatePending = false;
            if (view != null) {
                // postInvalidate, rather than invalidate, allows this task to run off the UI
                // thread.
                view.postInvalidate();
            }
        }
    };
}
