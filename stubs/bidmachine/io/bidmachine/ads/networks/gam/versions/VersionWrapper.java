// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the
// Google Ad Manager network's wrapper of one supported GMA SDK version, a type that the program's
// holder io.bidmachine.ads.networks.gam.y_2 casts to. No version is ever loaded.
package io.bidmachine.ads.networks.gam.versions;

public class VersionWrapper {
}
