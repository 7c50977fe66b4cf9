// Stand-in for an ironSource (Unity LevelPlay) SDK internal type (com.ironsource, under a shortened
// name), which no reachable registry serves. Only what the program's holders call; nothing of the
// SDK is ever created, so it does nothing.
package com.ironsource;

public class x5_2 {
    public static void N(x5_2 self) {
    }

    public static void J(x5_2 self, android.view.View view, android.widget.FrameLayout.LayoutParams params) {
    }

    public static void L(x5_2 self) {
    }
}
