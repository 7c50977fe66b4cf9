// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// The embedded media player's server-side ad-inserting media source, with only the shortened step
// that the program's holders call (it sets the ad playback states); nothing plays, so it does nothing.
package io.bidmachine.media3.exoplayer.source.ads;

import com.google.common.collect.ImmutableMap;

import io.bidmachine.media3.common.Timeline;

public class ServerSideAdInsertionMediaSource {
    public static void a(ServerSideAdInsertionMediaSource source, ImmutableMap adPlaybackStates, Timeline contentTimeline) {
    }
}
