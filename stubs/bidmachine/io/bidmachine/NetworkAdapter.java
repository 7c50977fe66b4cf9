// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A mediation network's adapter, only the type that the program's holder io.bidmachine.s2_2 casts to;
// none is ever created.
package io.bidmachine;

public abstract class NetworkAdapter {
}
