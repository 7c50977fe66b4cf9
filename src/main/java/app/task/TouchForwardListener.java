package app.task;

import android.view.MotionEvent;
import android.view.View;

import app.compat.ClickTracker;

/**
 * Forwards touch events to the gesture detector of a ClickTracker.
 */
public final class TouchForwardListener implements View.OnTouchListener {
    public final ClickTracker owner;

    /**
     * Creates touch forwarder.
     * @param altClickDetector ClickTracker whose gesture detector receives the events
     */
    public TouchForwardListener(ClickTracker altClickDetector) {
        this.owner = altClickDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning the detector's result means the touch is consumed only when the detector
        // handles it. Otherwise the view's own handling continues.
        return owner.gestureDetector.onTouchEvent(event);
    }
}
