/*
 * Forwards touch events to one of two handlers, chosen by kind. Kind 0 goes to the w3_2 target,
 * and any other kind goes to the AndroidWebViewContainer target. The handler's boolean result is
 * returned as the touch-consumed result.
 */
package app.dispatch4;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.w3_2;
import com.unity3d.ads.adplayer.AndroidWebViewContainer;

public final class DispatchTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public DispatchTouchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                // The target must be a w3_2 when kind is 0, or the cast throws on the first touch.
                return w3_2.c((w3_2) this.target, view, motionEvent);
            default:
                return AndroidWebViewContainer.a((AndroidWebViewContainer) this.target, view, motionEvent);
        }
    }
}
