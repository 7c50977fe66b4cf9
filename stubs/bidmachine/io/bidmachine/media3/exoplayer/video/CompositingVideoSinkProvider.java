// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// The embedded media player's compositing video sink provider, with only the shortened steps and
// inner type that the program's merged holders call; nothing plays, so they do nothing.
package io.bidmachine.media3.exoplayer.video;

import io.bidmachine.media3.common.VideoSize;

public class CompositingVideoSinkProvider {
    public static void b(CompositingVideoSinkProvider provider) {
    }

    public static final class f_2 {
        public static void a(f_2 sink, VideoSink.Listener listener, VideoSize size) {
        }

        public static void b(f_2 sink, VideoSink.Listener listener) {
        }

        public static void d(f_2 sink, VideoSink.Listener listener) {
        }
    }
}
