// Stand-in for an ironSource (Unity LevelPlay) SDK internal type (com.ironsource, under a shortened
// name), which no reachable registry serves. Only what the program's holders call; nothing of the
// SDK is ever created, so it does nothing.
package com.ironsource;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;

public class a0_2 {
    public static void h(a0_2 self) {
    }

    public static void f(a0_2 self) {
    }

    public static void i(a0_2 self) {
    }

    public static void g(a0_2 self, AdapterErrorType errorType, int errorCode, String errorMessage) {
    }
}
