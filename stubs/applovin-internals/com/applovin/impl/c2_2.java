// Stand-in for an AppLovin SDK internal (under a shortened name), which the applovin-sdk on the
// class path does not have in this form and no reachable registry serves. Only the members that
// the program's click and dispatch holders call; each does nothing.
package com.applovin.impl;

import android.content.DialogInterface;

public class c2_2 {
    public static void a(c2_2 self, DialogInterface dialog, int which) {
    }

    public static void b(c2_2 self) {
    }

    public static void c(c2_2 self) {
    }

    public static void d(c2_2 self, DialogInterface dialog, int which) {
    }
}
