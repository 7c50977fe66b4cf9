// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves; only what
// the program's merged holders name. Nothing of the SDK is ever created, so it does nothing.
package io.bidmachine;

import android.content.Context;

public class w_2 {
    public static void d(Context context) {
    }

    public static void c(w_2 self, Context context) {
    }
}
