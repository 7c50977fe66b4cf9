// Stand-in for the InMobi ads SDK (com.inmobi.media), which no reachable registry serves.
// An SDK internal under a shortened name, with only the static step that the program's tasks call.
// The SDK is never started, so it does nothing.
package com.inmobi.media;

public class O2 {
    public static void a() {
    }
}
