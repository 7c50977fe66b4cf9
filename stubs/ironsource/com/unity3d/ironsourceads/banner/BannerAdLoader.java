// Stand-in for the ironSource ads banner loader (com.unity3d.ironsourceads.banner), which no
// reachable registry serves. Only the static step that the program's holder calls; the SDK is
// never started, so no banner is loaded.
package com.unity3d.ironsourceads.banner;

import com.ironsource.bm_2;

public final class BannerAdLoader {
    private BannerAdLoader() {
    }

    public static void b(bm_2 request) {
    }
}
