// Stand-in for an AppLovin SDK internal type (com.applovin.impl, under a shortened name) that
// applovin-sdk 13.1.0 has only under other names: the static step e that the program's holder
// app.dispatch4.ActionRunnable5 calls with the SDK's j_2; nothing of the SDK's internals is ever
// created, so it does nothing.
package com.applovin.impl;

public class z7_2 {
    public static void e(com.applovin.impl.sdk.j_2 sdk) {
    }
}
