// Stand-in for an ironSource (Unity LevelPlay) SDK internal type (com.ironsource, under a shortened
// name), which no reachable registry serves. Only the static click step that the program's holder
// app.usage.AppActionListener calls, with the type it takes; nothing of the SDK is ever created,
// so it does nothing.
package com.ironsource;

import android.view.View;

public class uh_2 {
    public static void b(uh_2 target, b_2 item, View view) {
    }

    public static class b_2 {
    }
}
