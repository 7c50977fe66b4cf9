/*
 * Runs one of three calls, chosen by kind, passing a target and an argument cast to that kind's
 * types.
 */
package com.applovin.impl.mediation.ads;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.R1;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.wd_2;

public final class n_2 implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    public final Object target;
    public final Object argument;

    public n_2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> MaxFullscreenAdImpl.q((MaxFullscreenAdImpl) target, (String) argument);
            case 1 -> wd_2.b((wd_2) target, (IronSourceError) argument);
            // Any kind other than 0 or 1 is treated as the R1 case.
            default -> R1.y((R1) target, (AdMetaInfo) argument);
        }
    }
}
