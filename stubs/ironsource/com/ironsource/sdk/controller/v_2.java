// Stand-in for an ironSource (Unity LevelPlay) SDK internal type (com.ironsource.sdk.controller, under
// a shortened name), which no reachable registry serves. Only what the program's holders call;
// nothing of the SDK is ever created, so it does nothing.
package com.ironsource.sdk.controller;

public class v_2 {
    public static void i(v_2 controller, String value) {
    }

    public static void j(v_2 controller, com.ironsource.qe_2 status) {
    }

    public static class r_2 {
        public static void a(r_2 self, String value) {
        }

        public static void c(r_2 self, boolean flag, String first, String second) {
        }
    }
}
