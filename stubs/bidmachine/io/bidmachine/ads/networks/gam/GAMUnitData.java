// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the
// data of a Google Ad Manager ad unit, which the program's merged holders sort. No ad is ever
// requested, so none is made.
package io.bidmachine.ads.networks.gam;

public class GAMUnitData {
}
