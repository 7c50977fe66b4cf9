/*
 * Passes every touch event on a view to the gesture detector held by a SwipeGestureDetector.
 */
package app.download.notification;

import android.view.MotionEvent;
import android.view.View;

import app.compat.SwipeGestureDetector;

public final class GestureTouchListener implements View.OnTouchListener {

    public final SwipeGestureDetector target;

    public GestureTouchListener(SwipeGestureDetector target) {
        this.target = target;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns the detector's result, so the touch is consumed only when the detector handles
        // it.
        return this.target.gestureDetector.onTouchEvent(event);
    }
}
