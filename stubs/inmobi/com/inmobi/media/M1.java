// Stand-in for the InMobi ads SDK (com.inmobi.media), which no reachable registry serves.
// An SDK internal under a shortened name, with only the static step that the program's holder
// app.lifecycle2.BounceRunnable calls. The SDK is never started, so it does nothing.
package com.inmobi.media;

public class M1 {
    public static void e(M1 m1) {
    }
}
