// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves. Only the static
// click steps that the program's holders app.dialog.click.ActionClickListener (b) and
// app.dispatch4.ClickDispatcher (a) call; nothing of the SDK's internals is ever created, so they
// do nothing.
package com.applovin.impl;

import android.view.View;

public class p_2 {
    public static void a(p_2 self, View view) {
    }

    public static void b(p_2 self, View view) {
    }
}
