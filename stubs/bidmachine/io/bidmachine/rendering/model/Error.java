// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the
// rendering error type that the program's holders hand on. No ad is ever rendered, so none is made.
package io.bidmachine.rendering.model;

public class Error {
}
