// Stand-in for a PubNative (Verve HyBid) SDK internal task under a shortened name, which no
// reachable registry serves. The SDK is never started, so running it does nothing.
package net.pubnative.lite.sdk.vpaid.utils;

import android.content.Context;

public final class a_2 implements Runnable {
    public final Context context;
    public final int kind;

    public a_2(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
