// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: an
// internal class of its display ads under its shortened name, with the lazy step b of its a_2 that
// the program's merged holder app.security.ui.DialPadListener returns. No ad is shown, so it gives
// nothing.
package io.bidmachine.displays;

public final class d_2 {
    private d_2() {
    }

    public static final class a_2 {
        private a_2() {
        }

        public static Object b(a_2 source) {
            return null;
        }
    }
}
