// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only what the program's holders use; nothing plays.
package io.bidmachine.media3.exoplayer;

import android.util.Pair;

import io.bidmachine.media3.exoplayer.source.LoadEventInfo;
import io.bidmachine.media3.exoplayer.source.MediaLoadData;

public final class MediaSourceList {
    public static final class a_2 {
        public static void f(a_2 self, Pair pair, MediaLoadData data) {
        }

        public static void h(a_2 self, Pair pair) {
        }

        public static void b(a_2 self, Pair pair, Exception error) {
        }

        public static void c(a_2 self, Pair pair) {
        }

        public static void d(a_2 self, Pair pair) {
        }

        public static void g(a_2 self, Pair pair, int value) {
        }

        public static void j(a_2 self, Pair pair, LoadEventInfo info, MediaLoadData data) {
        }

        public static void l(a_2 self, Pair pair, LoadEventInfo info, MediaLoadData data) {
        }
    }
}
