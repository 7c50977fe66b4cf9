// Stand-in: Mintegral (Mbridge) SDK's bidding interstitial handler, not served here; the steps
// that app.ads.download.AdDownloadHelper calls. No ad is loaded and the listener is never told
// anything.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

public class MBBidNewInterstitialHandler {
    public MBBidNewInterstitialHandler(Context context, String placementId, String unitId) {
    }

    public void loadFromBid(String bidToken) {
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
    }
}
