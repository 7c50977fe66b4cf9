// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// An ad-side type, with only what the program's holders use; no ad is ever requested or shown.
package io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

public class c_2 {
    public static class b_2 {
        public static void a(b_2 self, AdManagerInterstitialAd ad) {
        }

        public static void b(b_2 self, com.google.android.gms.ads.LoadAdError error) {
        }
    }

    public static class c_3 {
        public static void a(c_3 self, AdValue value) {
        }
    }
}
