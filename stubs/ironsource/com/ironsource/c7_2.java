// Stand-in for an ironSource (Unity LevelPlay) SDK internal type (com.ironsource, under a shortened
// name), which no reachable registry serves. Only what the program's holders call; nothing of the
// SDK is ever created, so it does nothing.
package com.ironsource;

public class c7_2 {
    public static void c(c7_2 self, com.ironsource.mediationsdk.logger.IronSourceError error) {
    }

    public static void b(c7_2 self, rj_2 adUnit, vg event) {
    }
}
