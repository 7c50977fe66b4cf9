// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// Its event tracker's static steps that the program's holders call; no ad is ever requested, so
// no event is tracked and each step yields null.
package io.bidmachine.tracking;

import io.bidmachine.utils.BMError;

public class EventTrackerImpl {
    public static Object a(int value) {
        return null;
    }

    public static Object b(int value, BMError error) {
        return null;
    }
}
