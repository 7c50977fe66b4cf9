/*
 * Runs one of three calls, chosen by kind, with a target and an argument cast to that kind's
 * types.
 */
package com.applovin.impl.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.inmobi.media.S0;
import com.ironsource.Yf;
import com.ironsource.y2_2;

import org.json.JSONObject;

public final class q_2 implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    public final Object target;
    public final Object argument;

    public q_2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> MaxFullscreenAdImpl.b_2.d((MaxFullscreenAdImpl.b_2) target, (MaxAd) argument);
            case 1 -> y2_2.M((y2_2) target, (Yf) argument);
            // Any kind other than 0 or 1 lands here and calls the S0.a overload that takes a
            // JSONObject.
            default -> S0.a((S0) target, (JSONObject) argument);
        }
    }
}
