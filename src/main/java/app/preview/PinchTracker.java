/*
 * Tracks a two-finger gesture by keeping copies of its starting event and of the latest event. It
 * derives per-axis spans and summed pressure from the first two pointers of each. startEvent must
 * be set before updateEvents is called, and reset releases both copies and clears the rotate and
 * zoom flags.
 */
package app.preview;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.sollevik.feature.browser.ui.activity.PreviewImageActivity;

import app.lifecycle2.Logger2;

public final class PinchTracker {
    public static final Logger2 LOG = new Logger2(PinchTracker.class.getSimpleName());

    public final PreviewImageActivity activity;
    public final Listener callback;
    public final float edgeSlop;

    public MotionEvent startEvent;

    public MotionEvent currentEvent;

    public float startX;
    public float startY;
    public float startSpanX;
    public float startSpanY;
    public float startPressure;
    public float startAngle;

    public float spanX;
    public float spanY;
    public float currentPressure;
    public float currentAngle;

    public float prevSpanSquared;
    public float prevAngle;

    public boolean isRotating;
    public boolean isZooming;

    public static class Listener {
    }

    public PinchTracker(PreviewImageActivity activity, Listener callback) {
        ViewConfiguration vc = ViewConfiguration.get(activity);
        this.activity = activity;
        this.callback = callback;
        this.edgeSlop = vc.getScaledEdgeSlop();
    }

    public final void reset() {
        // Both copies are recycled to the platform pool and nulled, so no recycled event is read
        // afterwards.
        if (startEvent != null) {
            startEvent.recycle();
            startEvent = null;
        }
        if (this.currentEvent != null) {
            this.currentEvent.recycle();
            this.currentEvent = null;
        }
        isRotating = false;
        isZooming = false;
    }

    public final void updateEvents(MotionEvent event) {
        if (currentEvent != null) {
            currentEvent.recycle();
        }

        // The event is copied with obtain because the framework may reuse the dispatched one. The
        // previous copy is recycled first so it is not leaked.
        currentEvent = MotionEvent.obtain(event);
        prevSpanSquared = -1.0F;
        prevAngle = -1.0F;
        currentAngle = -1.0F;
        // These reads use pointer indices 0 and 1, so startEvent and event each need at least two
        // pointers. The locals shadow the startX and startY fields, which this method leaves
        // unchanged.
        float startX = startEvent.getX(0);
        float startY = startEvent.getY(0);
        float startX2 = startEvent.getX(1);
        float startY2 = startEvent.getY(1);
        float currentX = event.getX(0);
        float currentY = event.getY(0);
        float currentX2 = event.getX(1);
        float currentY2 = event.getY(1);
        // Spans are pointer 1 minus pointer 0. For start pointers at (100, 200) and (300, 250),
        // startSpanX is 200 and startSpanY is 50, and the sign follows the pointer order.
        startSpanX = startX2 - startX;
        startSpanY = startY2 - startY;
        spanX = currentX2 - currentX;
        spanY = currentY2 - currentY;
        long eventTime = event.getEventTime();
        long startTime = startEvent.getEventTime();
        currentPressure = event.getPressure(0) + event.getPressure(1);
        startPressure = startEvent.getPressure(0) + startEvent.getPressure(1);
    }

}
