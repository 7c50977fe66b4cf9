// Stand-in for an ironSource (Unity LevelPlay) SDK internal type (com.ironsource, under a shortened
// name), which no reachable registry serves. Only what the program's holders call; nothing of the
// SDK is ever created, so it does nothing.
package com.ironsource;

// The error reporter: a reported throwable is neither kept nor sent.
public class o9_2 {
    private static final o9_2 INSTANCE = new o9_2();

    public static o9_2 d() {
        return INSTANCE;
    }

    public void a(Throwable throwable) {
    }
}
