// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves. Only the static
// click step that the program's holder app.dispatch4.ClickDispatcher calls; nothing of the SDK's
// internals is ever created, so it does nothing.
package com.applovin.impl;

import android.view.View;

public class h1_2 {
    public static void a(h1_2 self, View view) {
    }
}
