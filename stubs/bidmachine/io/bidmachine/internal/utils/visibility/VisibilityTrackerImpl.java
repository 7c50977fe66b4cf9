// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: its
// visibility tracker, only the static steps that the program's lazy-value holders return. The SDK
// is never started, so nothing is tracked and each step gives null.
package io.bidmachine.internal.utils.visibility;

import android.view.View;

public final class VisibilityTrackerImpl {
    private VisibilityTrackerImpl() {
    }

    public static Object a(int value, String key) {
        return null;
    }

    public static Object b(View view) {
        return null;
    }

    public static Object c(String value) {
        return null;
    }

    public static Object e(String value) {
        return null;
    }

    public static Object j(String value) {
        return null;
    }

    public static Object k(String value) {
        return null;
    }
}
