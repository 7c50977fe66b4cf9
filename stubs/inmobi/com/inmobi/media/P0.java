// Stand-in for the InMobi ads SDK (com.inmobi.media), which no reachable registry serves.
// An SDK internal under a shortened name, with only the static step that the program's holder
// com.applovin.impl.mediation.ads.i_2 calls. The SDK is never started, so it does nothing.
package com.inmobi.media;

import java.lang.ref.WeakReference;

public class P0 {
    public static void b(S0 s0, WeakReference<?> reference) {
    }
}
