// Stand-in for the InMobi ads SDK (com.inmobi.media), which no reachable registry serves.
// An SDK internal under a shortened name, with only the static step that the program's holder
// com.applovin.impl.mediation.ads.f_2 calls. The SDK is never started, so it does nothing.
package com.inmobi.media;

public class O4 {
    public static void a(O4 o4) {
    }
}
