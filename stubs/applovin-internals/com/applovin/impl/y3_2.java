// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves. Only the members that
// the program's holders call; nothing of the SDK's internals is ever created, so it does nothing.
package com.applovin.impl;

public class y3_2 {
    public static void r(y3_2 self) {
    }

    public static void u(y3_2 self) {
    }

    public static void k(y3_2 self) {
    }

    public static void l(y3_2 self) {
    }

    public static void s(y3_2 self) {
    }

    public static void t(y3_2 self) {
    }

    public static void o(y3_2 self) {
    }
}
