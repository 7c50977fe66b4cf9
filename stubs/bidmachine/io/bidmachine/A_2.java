// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: an
// internal under its shortened name, with the one step on a context that the merged holder
// app.callback2.ActionDispatcher runs; nothing of the SDK is made, so it does nothing.
package io.bidmachine;

import android.content.Context;

public final class A_2 {
    private A_2() {
    }

    public static void a(Context context) {
    }
}
