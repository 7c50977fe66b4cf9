/*
 * Follows a two-finger gesture by keeping copies of the previous and current MotionEvent. For each
 * of them it derives the vector from pointer 0 to pointer 1 and the summed pressure of both
 * pointers. updateSpans needs previousEvent to be set, and both events need at least two pointers,
 * because it reads indices 0 and 1 from each. reset recycles the copies it holds and clears the
 * flags.
 */
package app.preview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import app.lifecycle2.Logger2;

public final class MultiTouchTracker {
    public static final Logger2 LOG = new Logger2(MultiTouchTracker.class.getSimpleName());

    public final Context context;
    public final MultiTouchCallback callback;
    public boolean inProgress;
    public MotionEvent previousEvent;
    public MotionEvent currentEvent;
    public float currentPressure;
    public float previousPressure;
    public float startX;
    public float startY;
    public float currentX;
    public float currentY;
    public float previousSpanX;
    public float currentSpanX;
    public float previousSpanY;
    public float currentSpanY;
    public boolean swapped;
    public final float edgeSlop;
    public float pressureDelta;
    public float edgeDelta;

    public interface MultiTouchCallback {
    }

    public static class SimpleMultiTouchCallback implements MultiTouchCallback {
    }

    public MultiTouchTracker(Context context, SimpleMultiTouchCallback callback) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.context = context;
        this.callback = callback;
        edgeSlop = configuration.getScaledEdgeSlop();
    }

    public final void reset() {
        if (previousEvent != null) {
            // Copies made with MotionEvent.obtain belong to this object, so each is recycled and
            // its field set to null, which stops a second recycle.
            previousEvent.recycle();
            previousEvent = null;
        }

        if (this.currentEvent != null) {
            currentEvent.recycle();
            currentEvent = null;
        }
        swapped = false;
        inProgress = false;
    }

    public final void updateSpans(MotionEvent event) {
        if (currentEvent != null) {
            currentEvent.recycle();
        }

        // A copy is kept because the caller's event can be recycled after dispatch; the old copy
        // is recycled first so it does not leak.
        currentEvent = MotionEvent.obtain(event);
        previousSpanX = -1.0F;
        previousSpanY = -1.0F;
        currentSpanX = -1.0F;
        MotionEvent pe = previousEvent;
        float x1 = pe.getX(0);
        float y1 = pe.getY(0);
        float x2 = pe.getX(1);
        float y2 = pe.getY(1);
        float x3 = event.getX(0);
        float y3 = event.getY(0);
        float x4 = event.getX(1);
        float y4 = event.getY(1);
        // Example: previous pointers at (10,20) and (110,70) give startX 100 and startY 50;
        // currentX and currentY are the same difference taken on the new event.
        this.startX = x2 - x1;
        this.startY = y2 - y1;
        this.currentX = x4 - x3;
        this.currentY = y4 - y3;
        event.getEventTime();
        pe.getEventTime();
        float pres1 = event.getPressure(0) + event.getPressure(1);
        this.currentPressure = pres1;
        float pres0 = pe.getPressure(0) + pe.getPressure(1);
        this.previousPressure = pres0;
    }
}
