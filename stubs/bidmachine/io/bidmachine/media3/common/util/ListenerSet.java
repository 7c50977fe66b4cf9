// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: its
// bundled media player's listener list. Only the callback types that the code implements.
package io.bidmachine.media3.common.util;

import io.bidmachine.media3.common.FlagSet;

public final class ListenerSet<T> {

    /** An event handed to each listener. */
    public interface Event<T> {
        void invoke(T listener);
    }

    /** Called for each listener once a run of events has been sent. */
    public interface IterationFinishedEvent<T> {
        void invoke(T listener, FlagSet eventFlags);
    }
}
