// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Only the static steps that the program's holders call; nothing of
// the SDK is ever created, so they do nothing.
package com.inmobi.media;

public class D9 {
    public static void a(Q8 self, T8 value) {
    }
}
