// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// An SDK internal under a shortened name, with only the static steps that the program's holders
// call. No ad is ever requested, so every step does nothing and yields null.
package io.bidmachine;

import io.bidmachine.protobuf.sdk.Placement;

public class m1_2 {
    public static void b(Placement.Builder builder, String value) {
    }

    public static Object c(String value) {
        return null;
    }

    /** A lazy step over a bid token (for app.dialog2.LazyPatternHolder); no token exists, so null. */
    public static class b_2 {
        public static Object a(BidToken token) {
            return null;
        }
    }
}
