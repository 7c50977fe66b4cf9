// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves. Only the members that
// the program's holders call; nothing of the SDK's internals is ever created, so it does nothing.
package com.applovin.impl;

public class d0_2 {
    public interface c_2 {
        void a(android.view.View view);
    }

    public static void j(d0_2 d0) {
    }

    public static void i(d0_2 d0) {
    }

    public static void a(d0_2 d0, android.view.View view) {
    }
}
