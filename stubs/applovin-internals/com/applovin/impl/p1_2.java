// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves. Only the members that
// the program's holders call; nothing of the SDK's internals is ever created, so it does nothing.
package com.applovin.impl;

public class p1_2 {
    public static void a(p1_2 self, String value) {
    }

    public static void f(com.applovin.impl.adview.g_2 receiver, Runnable call) {
    }

    public static void d(com.applovin.impl.adview.g_2 receiver, Runnable call) {
    }

    public static void h(com.applovin.impl.adview.g_2 receiver, Runnable call) {
    }

    public static void e(p1_2 self) {
    }

    public static void g(p1_2 self, android.view.View view) {
    }

    public static void i(p1_2 self, android.view.View view) {
    }
}
