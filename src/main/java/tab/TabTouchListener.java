/*
 * Tab touch handling returns true from onTouch, so the view it is attached to never runs its own
 * touch handling.
 */
package tab;

import android.view.MotionEvent;
import android.view.View;

import app.lifecycle2.Logger2;

public final class TabTouchListener implements View.OnTouchListener {

    // Consumes every touch event.
    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        Logger2 logger = TabHost.LOG;
        return true;
    }
}
