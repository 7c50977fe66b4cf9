/*
 * A single touch listener that serves two kinds of target, chosen by mode. Mode 0 records the
 * first touch on a Logger3 target. Any other mode passes the view and event to a static helper on
 * the imported activity class and returns what that helper returns.
 */
package app.appslist;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;

public final class  TouchDownListener implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    public TouchDownListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Mode 0 calls onFirstTouch only while awaitingTouch is set and the touch is not yet
        // handled. It then marks the touch handled and clears awaitingTouch in every state, and
        // returns false so the view goes on processing the event.
        switch (mode) {
            case 0:
                Logger3 logger = (Logger3) target;
                if (logger.awaitingTouch && !logger.touchState.handled) {
                    logger.onFirstTouch();
                }
                logger.touchState.handled = true;
                logger.awaitingTouch = false;
                return false;
            default:
                InMobiAdActivity inMobiAdActivity = (InMobiAdActivity) target;
                return InMobiAdActivity.a(inMobiAdActivity, v, event);
        }

    }
}
