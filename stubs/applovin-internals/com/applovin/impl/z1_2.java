// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves. Only the members that
// the program's holders call; nothing of the SDK's internals is ever created, so it does nothing.
package com.applovin.impl;

import java.util.List;

import org.json.JSONObject;

public class z1_2 {
    public static void a(z1_2 z1, String key, y1_2 y1, JSONObject extra) {
    }

    public static void b(z1_2 z1, y1_2 y1, List list) {
    }
}
