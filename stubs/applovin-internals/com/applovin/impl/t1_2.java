// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves. Only the members that
// the program's holders call; nothing of the SDK's internals is ever created, so it does nothing.
package com.applovin.impl;

import android.view.MotionEvent;
import android.view.View;

public class t1_2 {
    public static void A(t1_2 t1) {
    }

    public static void B(t1_2 t1) {
    }

    public static void C(t1_2 t1) {
    }

    public static void D(t1_2 t1, String str) {
    }

    public static boolean E(View view, MotionEvent event) {
        return false;
    }

    public static void H(t1_2 t1) {
    }

    public static void I(t1_2 t1) {
    }
}
