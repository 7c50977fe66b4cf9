// Stand-in for an ironSource (Unity LevelPlay) SDK internal type (com.ironsource, under a shortened
// name), which no reachable registry serves. Only the static steps that the program's holders
// (app.dispatch4) call; nothing of the SDK is ever created, so they do nothing.
package com.ironsource;

public class bj_2 {
    public static void e(bj_2 self) {
    }

    public static void f(bj_2 self) {
    }

    public static void h(bj_2 self) {
    }

    public static void i(bj_2 self, com.ironsource.mediationsdk.logger.IronSourceError error) {
    }
}
