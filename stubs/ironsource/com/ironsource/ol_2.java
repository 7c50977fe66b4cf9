// Stand-in for an ironSource (Unity LevelPlay) SDK internal type (com.ironsource, under a shortened
// name), which no reachable registry serves. Only the static steps that the program's holders
// (app.dispatch4) call; nothing of the SDK is ever created, so they do nothing.
package com.ironsource;

public class ol_2 {
    public static void e(ol_2 self, ql_2 value) {
    }

    public static void g(ol_2 self, com.unity3d.mediation.LevelPlayAdInfo info) {
    }

    public static void h(ol_2 self) {
    }

    public static void k(ol_2 self, com.unity3d.mediation.LevelPlayAdError error) {
    }
}
