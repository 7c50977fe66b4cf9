// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: an ad
// unit of a mediated network, which the program's merged holders pass to the networks' steps. No
// ad is ever requested, so none is made.
package io.bidmachine;

public class NetworkAdUnit {
}
