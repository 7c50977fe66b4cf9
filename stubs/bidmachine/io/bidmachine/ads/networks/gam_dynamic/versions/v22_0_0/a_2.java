// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// An ad-side type under a shortened name, with only the static step that the program's holder
// app.dispatch4.ActionRunnable calls; no ad is ever requested or shown, so it does nothing.
package io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0;

public class a_2 {
    public static class b_2 {
        public static void b(b_2 self) {
        }
    }
}
