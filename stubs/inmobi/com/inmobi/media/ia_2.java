// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Only what the program's holders call; nothing of the SDK is ever
// created, so it does nothing.
package com.inmobi.media;

import org.json.JSONObject;

public class ia_2 {
    public static void a(ia_2 self, h6_2 request, JSONObject json) {
    }

    public static void a(ia_2 self) {
    }

    public static void b(ia_2 self) {
    }
}
