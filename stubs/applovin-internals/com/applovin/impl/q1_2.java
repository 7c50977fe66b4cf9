// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves. Only the members that
// the program's holders call; nothing of the SDK's internals is ever created, so it does nothing.
// Also z, which app.dispatch4.ActionRunnable5 calls; a no-op.
package com.applovin.impl;

public class q1_2 {
    public static void a(q1_2 q1) {
    }

    public static void B(q1_2 q1) {
    }

    public static void z(q1_2 q1) {
    }
}
