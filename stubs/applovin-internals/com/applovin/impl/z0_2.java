// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves. Only the members that
// the program's holders call; nothing of the SDK's internals is ever created, so it does nothing.
package com.applovin.impl;

import android.view.View;
import android.widget.FrameLayout;

public class z0_2 {
    public static void a(z0_2 z0, View view, FrameLayout layout) {
    }

    public static void d(z0_2 z0) {
    }

    public static void f(z0_2 z0) {
    }

    public static void g(z0_2 z0, View view) {
    }

    public static void i(z0_2 z0) {
    }
}
