// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Only the step that the program's holder ky.DialogActionRunnable calls;
// nothing of the SDK is ever created, so it does nothing.
package com.inmobi.media;

public class K0 {
    public static void b(S0 self) {
    }
}
