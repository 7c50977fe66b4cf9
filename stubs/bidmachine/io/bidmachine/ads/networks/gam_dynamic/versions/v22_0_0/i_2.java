// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// An ad-side type under its shortened name, with only the paid-event step that the program's holder
// app.cache.BackgroundTask calls; no ad is ever requested or shown, so no revenue is reported.
package io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0;

import com.google.android.gms.ads.AdValue;

public class i_2 {
    public static class c_2 {
        public static void a(c_2 self, AdValue value) {
        }
    }
}
