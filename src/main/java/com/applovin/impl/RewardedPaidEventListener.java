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
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final int e;

    public RewardedPaidEventListener(Object target, Object ad, Object scene, Object requestId, int n) {
        this.a = target;
        this.b = ad;
        this.c = scene;
        this.d = requestId;
        this.e = n;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        switch (this.e) {
            case 3: {
                RewardedAdProvider provider = (RewardedAdProvider) this.a;
                RewardedAd rewardedAd = (RewardedAd) this.b;
                AdmobPaidEventHelper.handlePaidEvent(provider.context, AdType.Rewarded, rewardedAd.getAdUnitId(), rewardedAd.getResponseInfo(), adValue, (String) this.c, (String) this.d, provider.callbacks);
                return;
            }
            default:
                return;
        }
    }
}
