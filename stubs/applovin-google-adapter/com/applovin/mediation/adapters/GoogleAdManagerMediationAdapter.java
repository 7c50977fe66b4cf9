// Stand-in for AppLovin's Google Ad Manager mediation adapter (com.applovin.mediation.adapters),
// which no reachable registry serves. Only the static reward step that the program's holder
// app.ui.listener3.ActionCallback calls; no ad is shown, so no reward is passed on.
package com.applovin.mediation.adapters;

import com.google.android.gms.ads.rewarded.RewardItem;

public class GoogleAdManagerMediationAdapter {
    public static void a(GoogleAdManagerMediationAdapter adapter, String adUnitId, RewardItem rewardItem) {
    }
}
