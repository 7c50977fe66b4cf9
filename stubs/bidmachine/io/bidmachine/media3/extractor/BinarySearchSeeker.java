// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player: the binary-search seeker's time converter type only, which
// the program's holder app.ui.DispatchingCallback implements; nothing plays, so nothing seeks.
package io.bidmachine.media3.extractor;

public abstract class BinarySearchSeeker {
    public interface SeekTimestampConverter {
        long timeUsToTargetTime(long timeUs);
    }
}
