// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Only the static step that the program's holder
// app.dispatch4.DispatchRunnable4 calls; nothing of the SDK is ever created, so it does nothing.
package com.inmobi.media;

public class l0_2 {
    public static void a(m0_2 value) {
    }
}
