// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// Only the members that the code calls: the steps of an ad request's life. No ad is ever
// requested, so nothing implements or calls it at run time.
package io.bidmachine;

public interface AdProcessCallback {
    void processLoadSuccess();

    void processFillAd();

    void processVisibilityTrackerImpression();

    void processExpired();

    void processFinished();

    void processDestroy();

    // The closing step, which app.dispatch4.DispatchAdapter calls; no ad is ever shown or closed.
    default void processClosed() {
    }
}
