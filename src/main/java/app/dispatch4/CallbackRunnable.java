/*
 * Defers one of two static calls as a Runnable. The constructor used picks mode 0 or 1, and run
 * casts the stored target, arg, key and extra back to that constructor's types before forwarding
 * them.
 */
package app.dispatch4;

import android.content.Context;

import com.inmobi.media.f6_2;
import com.inmobi.media.m6_2;

import org.json.JSONObject;

public final class CallbackRunnable implements Runnable {
    /**
     * Set only by the constructors: 0 for the m6_2 form and 1 for the z1_2 form. run treats any
     * non-zero value as the z1_2 call.
     */
    public final int mode;
    public final Object target;
    public final String key;
    public final Object arg;
    public final Object extra;

    public CallbackRunnable(com.applovin.impl.z1_2 target, String key, com.applovin.impl.y1_2 arg, JSONObject extra) {
        this.mode = 1;
        this.target = target;
        this.key = key;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                String key = this.key;
                f6_2 data = (f6_2) this.extra;
                m6_2.a((m6_2) target, (Context) this.arg, key, data);
                return;
            }
            default: {
                com.applovin.impl.y1_2 arg = (com.applovin.impl.y1_2) this.arg;
                JSONObject extra = (JSONObject) this.extra;
                com.applovin.impl.z1_2.a((com.applovin.impl.z1_2) target, this.key, arg, extra);
                return;
            }
        }
    }

    public CallbackRunnable(m6_2 target, Context arg, String key, f6_2 extra) {
        this.mode = 0;
        this.target = target;
        this.arg = arg;
        this.key = key;
        this.extra = extra;
    }
}
