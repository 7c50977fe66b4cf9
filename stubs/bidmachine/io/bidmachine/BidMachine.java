// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the
// SDK's entry class, only the static steps that the program's lazy-value holders return (the SDK
// applies a setting and answers nothing). The SDK is never started, so each step keeps nothing
// and gives null.
package io.bidmachine;

public final class BidMachine {
    private BidMachine() {
    }

    public static Object a(String value) {
        return null;
    }

    public static Object c(Boolean value) {
        return null;
    }

    public static Object d(Boolean value) {
        return null;
    }

    public static Object e(String value) {
        return null;
    }

    public static Object f(String value) {
        return null;
    }

    public static Object g(String value) {
        return null;
    }

    public static Object g(Boolean value) {
        return null;
    }

    public static Object h(Boolean value) {
        return null;
    }

    public static Object j(String key, boolean flag) {
        return null;
    }
}
