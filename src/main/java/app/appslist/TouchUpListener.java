/*
 * Touch listener with the same two modes as TouchDownListener. Mode 0 records a first touch on a
 * Logger3 target, and other modes pass the view and event to a static helper on the imported
 * activity class and return its result.
 */
package app.appslist;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;

public final class  TouchUpListener implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    public TouchUpListener(Object target,int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Unlike TouchDownListener, mode 0 sets handled only while awaitingTouch is true. For
        // example, with awaitingTouch false and handled false, handled stays false and only
        // awaitingTouch is set to false again. Returning false leaves the event unconsumed.
        switch (mode) {
            case 0:
                Logger3 logger = (Logger3) target;
                if (logger.awaitingTouch) {
                    if (!logger.touchState.handled) {
                        logger.onFirstTouch();
                    }
                    logger.touchState.handled = true;
                }
                logger.awaitingTouch = false;
                return false;
            default:
                InMobiAdActivity inMobiAdActivity = (InMobiAdActivity) target;
                return InMobiAdActivity.c(inMobiAdActivity, v, event);
        }
    }
}
