// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Only the static step that the program's holders call; nothing of the
// SDK is ever created, so it does nothing.
package com.inmobi.media;

public class c8_2 {
    public static void a(c8_2 target, Xe argument) {
    }
}
