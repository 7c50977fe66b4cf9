// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the
// Google Ad Manager network's version manager, only the comparison step (a) that the program's
// holder io.bidmachine.ads.networks.gam.y_2 calls. No version is loaded, so all rank the same.
package io.bidmachine.ads.networks.gam;

import io.bidmachine.ads.networks.gam.versions.VersionWrapper;

public final class VersionManager {
    private VersionManager() {
    }

    public static int a(VersionWrapper first, VersionWrapper second) {
        return 0;
    }
}
