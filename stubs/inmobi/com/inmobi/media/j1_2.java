// Stand-in for the InMobi ads SDK (com.inmobi.media), which no reachable registry serves.
// An SDK internal under a shortened name (lower-case j, not J1_2), with only the static step that
// the holder com.adjust.sdk.s0_2 calls with a context. The SDK is never started, so it does nothing.
package com.inmobi.media;

import android.content.Context;

public class j1_2 {
    public static void a(Context context, j1_2 value) {
    }
}
