// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the
// dynamic Google Ad Manager network's wrapper of one supported GMA SDK version, a type that the
// program's merged holders cast to. No version is ever loaded.
package io.bidmachine.ads.networks.gam_dynamic.versions;

public class VersionWrapper {
}
