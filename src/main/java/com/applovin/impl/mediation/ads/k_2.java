/*
 * Runs one of three calls, chosen by kind, with a target and an argument cast to that kind's
 * types. The second constructor fixes kind 1 and takes the string and the callback with their real
 * types.
 */
package com.applovin.impl.mediation.ads;

import com.vungle.ads.internal.util.ImageLoader;

import callback.ResultCallback;

import io.bidmachine.rendering.ad.fullscreen.FullScreenAd;
import io.bidmachine.rendering.model.PrivacySheetParams;

public final class k_2 implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    public final Object target;
    public final Object argument;

    public k_2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Any kind other than 0 or 1 goes to FullScreenAd.l.
        switch (kind) {
            case 0 -> MaxFullscreenAdImpl.r((MaxFullscreenAdImpl) target, (String) argument);
            // The string argument comes first in this call, then the callback held in target.
            case 1 -> ImageLoader.a((String) argument, (ResultCallback) target);
            default -> FullScreenAd.l((FullScreenAd) target, (PrivacySheetParams) argument);
        }
    }

    /**
     * Stores event as argument and the callback as target, the order the casts in run() expect for
     * kind 1.
     */
    public k_2(String event, ResultCallback runnable) {
        this.kind = 1;
        this.argument = event;
        this.target = runnable;
    }
}
