// Stand-in for an ironSource (Unity LevelPlay) SDK internal type (com.ironsource, under a shortened
// name), which no reachable registry serves. Only the static steps that the program's holders
// (app.dispatch4) call; nothing of the SDK is ever created, so they do nothing.
package com.ironsource;

public class dj_2 {
    public static void b(dj_2 self, rj_2 adUnit) {
    }
}
