// Stand-in for an ironSource (Unity LevelPlay) SDK internal type (com.ironsource, under a shortened
// name), which no reachable registry serves. Only the static step that the program's holder
// app.dispatch4.TaskRunnable6 calls; nothing of the SDK is ever created, so it does nothing.
package com.ironsource;

public class ru {
    public static void g(ru self, String value) {
    }
}
