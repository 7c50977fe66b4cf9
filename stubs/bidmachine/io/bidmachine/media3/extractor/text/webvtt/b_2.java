// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// The embedded media player's WebVTT cue ordering step, as app.eventcache.MultiSortComparator
// names it; no cue is ever made, so every pair ranks equal.
package io.bidmachine.media3.extractor.text.webvtt;

public final class b_2 {
    public static int a(WebvttCueInfo first, WebvttCueInfo second) {
        return 0;
    }
}
