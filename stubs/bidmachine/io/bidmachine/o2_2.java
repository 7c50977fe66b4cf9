// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// An SDK-internal type under a shortened name, with only the static steps that the program's
// holders call; no ad is ever requested, so no value is ever built (null).
package io.bidmachine;

public class o2_2 {
    public static Object b(String value) {
        return null;
    }

    public static Object d(String value) {
        return null;
    }
}
