// Stand-in for an AppLovin SDK internal type (under a shortened name): the mediation debugger's
// test-mode ad screen, whose click step the SDK keeps private in applovin-sdk 13.1.0. Only what the
// program's holder (app.dialog.click.ActionClickListener2) calls: the static click step a, which
// does nothing. Nothing of the SDK's internals is ever created.
package com.applovin.impl.mediation.debugger.ui.testmode;

import android.view.View;

public class a_2 {
    public static void a(a_2 screen, View view) {
    }
}
