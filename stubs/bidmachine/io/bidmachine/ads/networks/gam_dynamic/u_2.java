// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: an
// internal class of the dynamic Google Ad Manager network under its shortened name, with the
// comparison step that the program's merged holders call. No version is loaded, so all rank the same.
package io.bidmachine.ads.networks.gam_dynamic;

import io.bidmachine.ads.networks.gam_dynamic.versions.VersionWrapper;

public final class u_2 {
    private u_2() {
    }

    public static int a(VersionWrapper first, VersionWrapper second) {
        return 0;
    }
}
