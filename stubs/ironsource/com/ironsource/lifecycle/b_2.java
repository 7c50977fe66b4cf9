// Stand-in for an ironSource SDK internal type (com.ironsource.lifecycle, under a shortened name),
// which no reachable registry serves. Only the static step that the program's holder calls; the SDK
// is never started, so it does nothing.
package com.ironsource.lifecycle;

public class b_2 {
    public static void a(b_2 tracker) {
    }

    public static void c(b_2 tracker) {
    }

    public static void d(b_2 tracker) {
    }
}
