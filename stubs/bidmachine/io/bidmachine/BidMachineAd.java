// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// The SDK's ad base type, with only the lazy-value step (a) under its shortened name that the
// program's holders (io.bidmachine.q0_2, app.ui.listener.CallbackListener) return; no ad is ever
// created, so it gives null.
package io.bidmachine;

public abstract class BidMachineAd {
    public static Object a(BidMachineAd ad, String value) {
        return null;
    }
}
