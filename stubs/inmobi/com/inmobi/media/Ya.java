// Stand-in for the InMobi ads SDK (com.inmobi.media), which no reachable registry serves.
// An SDK internal under a shortened name, with only the static step that the holder
// com.adjust.sdk.l_2 calls with a JSON object. The SDK is never started, so it does nothing.
package com.inmobi.media;

import org.json.JSONObject;

public class Ya {
    public static void b(JSONObject json) {
    }
}
