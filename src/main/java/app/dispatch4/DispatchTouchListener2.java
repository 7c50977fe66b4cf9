/*
 * Touch listener that hands each event to one of two static handlers picked by kind and returns
 * that handler's answer on whether the event is consumed; any non-zero kind takes the second.
 */
package app.dispatch4;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.za_2;

public final class DispatchTouchListener2 implements View.OnTouchListener {
    public final int kind;

    public DispatchTouchListener2(int kind) {
        this.kind = kind;
    }

    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0:
                return za_2.a(view, event);

            default:
                return com.applovin.impl.t1_2.E(view, event);
        }
    }
}
