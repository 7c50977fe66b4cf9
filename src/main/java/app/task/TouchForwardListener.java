package app.task;

import android.view.MotionEvent;
import android.view.View;

import app.compat.SwipeGestureDetector;

/**
 * Forwards touch events to the gesture detector of a SwipeGestureDetector.
 */
public final class TouchForwardListener implements View.OnTouchListener {
    public final SwipeGestureDetector owner;

    /**
     * Creates touch forwarder.
     * @param altClickDetector SwipeGestureDetector whose gesture detector receives the events
     */
    public TouchForwardListener(SwipeGestureDetector altClickDetector) {
        this.owner = altClickDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning the detector's result means the touch is consumed only when the detector
        // handles it. Otherwise the view's own handling continues.
        return owner.gestureDetector.onTouchEvent(event);
    }
}
