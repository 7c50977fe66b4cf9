// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the
// set of event flags that its bundled media player hands to listeners. The code only passes it on.
package io.bidmachine.media3.common;

public final class FlagSet {
}
