// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the
// Google Ad Manager network's loader, with only the SDK's shortened steps and inner types that the
// program's merged holders call. No ad is ever requested: the steps do nothing and give nothing,
// and all ad units rank the same.
package io.bidmachine.ads.networks.gam;

import io.bidmachine.AdsFormat;
import io.bidmachine.NetworkAdUnit;

public class GAMLoader {
    public static Object a(NetworkAdUnit adUnit) {
        return null;
    }

    public static int b(GAMUnitData first, GAMUnitData second) {
        return 0;
    }

    public static Object c(InternalGAMAd ad) {
        return null;
    }

    public static Object e(NetworkAdUnit adUnit, InternalGAMAd ad) {
        return null;
    }

    public static final class b_2 {
        public static void a(b_2 loader, AdsFormat format, c_2 callback) {
        }
    }

    public static final class c_2 {
    }
}
