package com.applovin.impl;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.rewarded.RewardedAd;

import ads.admob2.AdmobPaidEventHelper;
import ads.admob2.RewardedAdProvider;
import adtype.AdType;

/**
 * Holder of the program's own code, built as {@code new RewardedPaidEventListener(target, ad, scene, requestId, n)}:
 * it switches on n.
 * Case 3: the paid event of an AdMob rewarded ad (ads.admob2.RewardedAdProvider.show), reported
 * under the scene and request id of that showing.
 */
public final class RewardedPaidEventListener implements OnPaidEventListener {
    public final Object target;
    public final Object ad;
    public final Object scene;
    public final Object requestId;
    public final int kind;

    public RewardedPaidEventListener(Object target, Object ad, Object scene, Object requestId, int kind) {
        this.target = target;
        this.ad = ad;
        this.scene = scene;
        this.requestId = requestId;
        this.kind = kind;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        switch (this.kind) {
            case 3: {
                RewardedAdProvider provider = (RewardedAdProvider) this.target;
                RewardedAd rewardedAd = (RewardedAd) this.ad;
                AdmobPaidEventHelper.handlePaidEvent(provider.context, AdType.Rewarded, rewardedAd.getAdUnitId(), rewardedAd.getResponseInfo(), adValue, (String) this.scene, (String) this.requestId, provider.callbacks);
                return;
            }
            default:
                return;
        }
    }
}
