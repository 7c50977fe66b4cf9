// Stand-in for an AppLovin SDK internal type (under a shortened name): the mediation debugger's
// test-mode ad screen, whose click step the SDK keeps private in applovin-sdk 13.1.0. Only what the
// program's holders (app.dialog.click.ActionClickListener2, app.dispatch4.ViewClickListener,
// app.dialog.click.ClickDispatcher, weather.debug.ActionClickListener) call: the static click steps a, b, c
// and d, which do nothing. Nothing of the SDK's internals is ever created.
package com.applovin.impl.mediation.debugger.ui.testmode;

import android.view.View;

public class a_2 {
    public static void a(a_2 screen, View view) {
    }

    public static void b(a_2 screen, View view) {
    }

    public static void c(a_2 screen, View view) {
    }

    public static void d(a_2 screen, View view) {
    }
}
