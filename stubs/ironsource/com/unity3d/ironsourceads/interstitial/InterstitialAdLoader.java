// Stand-in for the ironSource ads interstitial loader (com.unity3d.ironsourceads.interstitial), which
// no reachable registry serves. Only the static step that the program's holder calls; the SDK is
// never started, so no interstitial is loaded.
package com.unity3d.ironsourceads.interstitial;

import com.ironsource.bm_2;
import com.ironsource.jb_2;

public final class InterstitialAdLoader {
    private InterstitialAdLoader() {
    }

    public static void b(jb_2 request) {
    }

    public static void b(bm_2 request) {
    }
}
