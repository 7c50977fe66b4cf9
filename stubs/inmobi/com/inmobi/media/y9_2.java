// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Only the static step that the program's PixelCopy listener
// app.dispatch4.PixelCopyCallback calls with the copy's result; nothing of the SDK is ever
// created, so it does nothing.
package com.inmobi.media;

public class y9_2 {
    public static void a(Object callback, y9_2 sink, int copyResult) {
    }
}
