// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: an
// internal class of its display ads under its shortened name, with the lazy steps of its a_2 that the
// program's merged holders app.ui.DispatchingCallback and app.callback.DispatchingListener call. No ad is shown, so it gives nothing.
package io.bidmachine.displays;

public final class c_2 {
    private c_2() {
    }

    public static final class a_2 {
        private a_2() {
        }

        public static Object a(a_2 source) {
            return null;
        }

        public static Object b(a_2 source) {
            return null;
        }

        public static Object c(a_2 source, io.bidmachine.utils.BMError error) {
            return null;
        }
    }
}
