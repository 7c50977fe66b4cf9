// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// An ad-side type, with only what the program's holder app.dispatch.RunnableDispatcher uses: the
// paid-value step, which does nothing; no ad is ever requested or shown.
package io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;

// Also the load-error step of b_2 that app.tasks5.ActionRunnable2 calls, which does nothing.
public class a_2 {
    public static class b_2 {
        public static void b(b_2 self, LoadAdError error) {
        }
    }

    public static class c_2 {
        public static void a(c_2 self, AdValue value) {
        }
    }
}
