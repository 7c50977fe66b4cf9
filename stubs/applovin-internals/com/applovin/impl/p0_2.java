// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves: an event source with
// its listener type (c_2) and event (b_2). Only the members that the program's holders call; nothing
// of the SDK's internals is ever created, so no event is ever sent.
package com.applovin.impl;

public class p0_2 {
    public interface c_2 {
        void a(b_2 event);
    }

    public static class b_2 {
    }

    public static void a(p0_2 source, android.app.Activity activity) {
    }

    public static void c(p0_2 source, b_2 event) {
    }

    public static void d(p0_2 source, c_2 listener, b_2 event) {
    }
}
