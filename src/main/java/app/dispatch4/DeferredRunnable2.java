/*
 * Runnable whose kind, fixed at construction, picks one of two static no-argument calls; any kind
 * other than 0 takes the second.
 */
package app.dispatch4;

import com.inmobi.media.f2_2;
import com.inmobi.media.k3_2;

public final class DeferredRunnable2 implements Runnable {
    public final int kind;

    public DeferredRunnable2(int kind) {
        this.kind = kind;
    }

    public final void run() {
        switch (kind) {
            case 0:
                f2_2.a();
                return;

            default:
                k3_2.Q();
        }
    }
}
