// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the
// native ad's media view, with the shortened inner step that the program's merged holder
// (io.bidmachine.media3.exoplayer.IndexedLazyListenerEvent) calls. No native ad is ever shown, so
// there is nothing to give.
package io.bidmachine.nativead.view;

public class MediaView {
    public static final class h {
        private h() {
        }

        public static Object a(int index) {
            return null;
        }
    }
}
