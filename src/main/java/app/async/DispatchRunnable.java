/*
 * Wraps one of four deferred calls in a Runnable: type picks the call and target is the object
 * handed to it, so the work can be posted to a handler or executor. target must be the class that
 * its type expects, or run throws ClassCastException.
 */
package app.async;

import com.ironsource.Wa;

import io.bidmachine.media3.exoplayer.source.preload.PreloadMediaSource;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;

    public DispatchRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((RouteProviderCallback) this.target).onCallback();
                break;
            case 1:
                com.applovin.impl.adview.a_2.u((com.applovin.impl.adview.a_2) this.target);
                break;
            case 2:
                Wa.i((Wa) this.target);
                break;
            // Any type other than 0, 1 or 2 lands here.
            default:
                PreloadMediaSource.e((PreloadMediaSource) this.target);
                break;
        }
    }
}
