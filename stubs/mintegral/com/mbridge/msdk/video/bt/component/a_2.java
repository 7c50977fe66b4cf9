// Stand-in for a Mintegral (Mbridge) SDK internal type under a shortened name, which no reachable
// registry serves. Only what the program's holders call; the SDK is never started, so it reports nothing.
package com.mbridge.msdk.video.bt.component;

public class a_2 {
    public void a(Object target, String message) {
    }
}
