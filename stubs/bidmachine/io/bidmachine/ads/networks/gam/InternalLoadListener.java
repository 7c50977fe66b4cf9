// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the
// listener that the Google Ad Manager network's ad loads report to. No ad is loaded, so nothing
// calls it.
package io.bidmachine.ads.networks.gam;

public interface InternalLoadListener {
}
