// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves: only the static step that the program's holder
// app.dispatch4.DeferredRunnable calls. Nothing of the SDK is ever created, so it does nothing.
package com.inmobi.media;

import org.json.JSONObject;

public class A7_2 {
    public static void a(String value, A7_2 self, JSONObject json, String source) {
    }
}
