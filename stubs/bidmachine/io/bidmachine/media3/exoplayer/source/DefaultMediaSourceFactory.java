// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// The embedded player's media source factory, with the shortened step of its inner loader that the
// program's holder h_2 calls; nothing plays, so there is no factory to give.
package io.bidmachine.media3.exoplayer.source;

public final class DefaultMediaSourceFactory {
    private DefaultMediaSourceFactory() {
    }

    public static final class a_2 {
        private a_2() {
        }

        public static Object b(Class factoryClass) {
            return null;
        }
    }
}
