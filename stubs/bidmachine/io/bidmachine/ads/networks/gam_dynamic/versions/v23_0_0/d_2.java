// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// An ad-side type, with only what the program's holders use; no ad is ever requested or shown.
package io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0;

import com.google.android.gms.ads.LoadAdError;

public class d_2 {
    public static class b_2 {
        public static void a(b_2 self, LoadAdError error) {
        }
    }
}
