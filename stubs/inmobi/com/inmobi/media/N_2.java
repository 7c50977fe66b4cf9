// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Only the static step that the program's holder
// app.dispatch4.ActionRunnable5 calls; nothing of the SDK is ever created, so it does nothing.
package com.inmobi.media;

public class N_2 {
    public static void a(N_2 self) {
    }
}
