// Stand-in for an ironSource (Unity LevelPlay) SDK internal type (com.ironsource, under a shortened
// name), which no reachable registry serves. Only the static steps that the program's holders
// (app.dispatch2, app.dispatch4) call; nothing of the SDK is ever created, so they do nothing.
package com.ironsource;

public class id_2 {
    public static void H(id_2 self) {
    }

    public static void J(id_2 self, int code, String message) {
    }

    public static void M(id_2 self) {
    }
}
