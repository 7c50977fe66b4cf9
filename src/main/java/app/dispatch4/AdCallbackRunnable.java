/*
 * Runnable that forwards a flag and two stored objects to one of two static callbacks, chosen by
 * which constructor built it.
 */
package app.dispatch4;

import com.applovin.impl.l2_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.inmobi.media.L4_2;
import com.inmobi.media.f2_2;

public final class AdCallbackRunnable implements Runnable {
    /**
     * Set only by the constructors: 0 for the String and L4_2 form, 1 for the listener and ad
     * form.
     */
    public final int kind;
    public final Object first;
    public final boolean flag;
    public final Object second;

    public AdCallbackRunnable(String first, boolean flag, L4_2 second) {
        kind = 0;
        this.first = first;
        this.flag = flag;
        this.second = second;
    }

    public final void run() {
        switch (kind) {
            case 0:
                f2_2.c((String) first, flag, (L4_2) second);
                return;

            default:
                // Kind 1 passes flag first, then the listener and the ad.
                l2_2.E(flag, (MaxAdListener) first, (MaxAd) second);
        }
    }

    public AdCallbackRunnable(boolean flag, MaxAdListener first, MaxAd second) {
        kind = 1;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }
}
