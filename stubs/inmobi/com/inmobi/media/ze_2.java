// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Only the static step that the program's holders call; nothing of the
// SDK is ever created, so it does nothing.
package com.inmobi.media;

import com.inmobi.unifiedId.InMobiUnifiedIdInterface;

import org.json.JSONObject;

public class ze_2 {
    public static void b(InMobiUnifiedIdInterface listener, JSONObject response, Error error) {
    }
}
