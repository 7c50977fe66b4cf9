// Stand-in for the Moloco Ads SDK (com.moloco.sdk:moloco-sdk), which no reachable registry serves;
// the state of the ad renderer's privacy button, whose link handler (a) opens the privacy page.
// Nothing here creates one: no ad is ever rendered.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui;

public final class b_2 {
    public final LinkHandler a;

    public b_2(LinkHandler a) {
        this.a = a;
    }

    public interface LinkHandler {
        void a(String url);
    }
}
