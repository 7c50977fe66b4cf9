// Stand-in for an ironSource (Unity LevelPlay) SDK internal type (com.ironsource, under a shortened
// name), which no reachable registry serves. Only the static step that app.callback.DispatchingListener
// calls with a message for its owner; nothing of the SDK is ever created, so it does nothing.
package com.ironsource;

public class js {
    public static void b(Object owner, String message) {
    }
}
