// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Only the step that the program's holder calls, taking the ad callback
// it is handed; nothing of the SDK is ever created, so it does nothing.
package com.inmobi.media;

public class ub_2 {
    public static void a(Object callback, ub_2 source) {
    }
}
