/*
 * Defers one of three static calls as a Runnable: run switches on the stored kind and hands the
 * stored target to the matching method.
 */
package io.bidmachine.media3.exoplayer.scheduler;

import io.bidmachine.util.network.NetworkRequest;

import net.pubnative.lite.sdk.vpaid.VideoAd;

public final class a_2 implements Runnable {

    public final int a;
    public final Object b;

    public a_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run() {
        // The kind selects which target action to run.
        switch (this.a) {
            case 0:
                RequirementsWatcher.c_2.a((RequirementsWatcher.c_2) this.b);
                return;
            case 1:
                NetworkRequest.a((NetworkRequest) this.b);
                return;
            // Any kind other than 0 or 1 lands here, so the target must then be a VideoAd or the
            // cast throws ClassCastException.
            default:
                VideoAd.m((VideoAd) this.b);
                return;
        }
    }
}
