// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Only the static steps that the program's holders (app.dispatch4)
// call; nothing of the SDK is ever created, so they do nothing.
package com.inmobi.media;

public class a4_2 {
    public static void a(a4_2 self) {
    }
}
