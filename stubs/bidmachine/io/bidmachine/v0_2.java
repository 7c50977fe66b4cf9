// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// The lazy-value step (b) under its shortened name that the program's holder io.bidmachine.t0_2
// returns for an ad error; no ad is ever requested, so it gives null.
package io.bidmachine;

import io.bidmachine.utils.BMError;

public final class v0_2 {
    public static Object b(BMError error) {
        return null;
    }
}
