// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the
// rendering engine's report of a broken creative, which the program's merged holders pass on. No
// ad is rendered, so none is ever made.
package io.bidmachine.rendering.model;

public final class BrokenCreativeEvent {
    private BrokenCreativeEvent() {
    }
}
