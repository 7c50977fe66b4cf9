// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// An ad-request type, with only the static steps that the program's holders call. No ad is ever
// requested, so every step yields null.
package io.bidmachine;

import io.bidmachine.utils.BMError;

public class AdRequest {
    public static Object b(BMError error) {
        return null;
    }

    public static Object f(d_2 request) {
        return null;
    }

    public static Object a(String value, Double price) {
        return null;
    }

    public static Object c() {
        return null;
    }

    public static Object h(AdRequest request, io.bidmachine.utils.lazy.LazyValue value) {
        return null;
    }

    // The lazy value that app.crypto2.CallbackDispatcher reads; no request is ever made.
    public static Object g(AdRequest request, io.bidmachine.utils.lazy.LazyValue value) {
        return null;
    }

    // The lazy value that app.dispatch4.ValueDispatcher reads; no request is ever made.
    public static Object e() {
        return null;
    }
}
