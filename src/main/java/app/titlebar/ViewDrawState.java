/*
 * Drawing state for one view, plus a runnable that clears postPending and asks the view to redraw,
 * so the flag reads false again once the redraw is requested.
 */
package app.titlebar;

import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public final class ViewDrawState {
    public final InvalidateRunnable invalidateTask = new InvalidateRunnable();
    public View view;
    public int mode = 0;
    public int rotation;
    public Paint paint;
    public Path path;
    public boolean postPending = false;
    public boolean visible = true;
    public boolean enabled = true;

    final class InvalidateRunnable implements Runnable {
        @Override
        public final void run() {
            ViewDrawState.this.postPending = false;
            // With no view only the flag is reset; postInvalidate may be called from any thread.
            if (ViewDrawState.this.view != null) {
                ViewDrawState.this.view.postInvalidate();
            }
        }
    }
}
