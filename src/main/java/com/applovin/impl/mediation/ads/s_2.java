/*
 * Runs one of two calls on three stored values, chosen by kind.
 */
package com.applovin.impl.mediation.ads;

import com.applovin.mediation.MaxError;

import io.bidmachine.media3.exoplayer.drm.DrmSession;
import io.bidmachine.media3.exoplayer.drm.OfflineLicenseHelper;

import sync.ResultHolder;

public final class s_2 implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object extra;

    public s_2(Object target, Object argument, Object extra2, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> MaxFullscreenAdImpl.b_2.b((MaxFullscreenAdImpl.b_2) target, (String) argument, (MaxError) extra);
            default -> {
                OfflineLicenseHelper license = (OfflineLicenseHelper) target;
                // The call takes the holder first, then the session, and the helper last, not in
                // field order.
                OfflineLicenseHelper.e((ResultHolder) argument, (DrmSession) extra, license);
            }
        }
    }
}
