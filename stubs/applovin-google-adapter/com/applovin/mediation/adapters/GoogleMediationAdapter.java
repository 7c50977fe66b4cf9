// Stand-in for AppLovin's Google (AdMob) mediation adapter (com.applovin.mediation.adapters), which
// no reachable registry serves. Only the static reward step that the program's holder
// app.crypto2.CallbackDispatcher calls; no ad is shown, so no reward is passed on.
package com.applovin.mediation.adapters;

import com.google.android.gms.ads.rewarded.RewardItem;

public class GoogleMediationAdapter {
    public static void c(GoogleMediationAdapter adapter, String adUnitId, RewardItem rewardItem) {
    }
}
