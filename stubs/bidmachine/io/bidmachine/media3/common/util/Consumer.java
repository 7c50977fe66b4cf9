// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: its
// bundled media player's one-argument callback. Only the member that the code calls.
package io.bidmachine.media3.common.util;

public interface Consumer<T> {
    void accept(T t);
}
