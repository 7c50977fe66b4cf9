/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no
 * registry here serves: the public API that the app calls, with the SDK's names and signatures.
 * It serves no ads: every load ends in onAdFailedToLoad with a no-fill error.
 */
package com.google.android.gms.ads.admanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.NoFill;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class AdManagerInterstitialAd extends InterstitialAd {
    public static void load(@NonNull Context context, @NonNull String adUnitId, @NonNull AdManagerAdRequest adRequest,
                            @NonNull AdManagerInterstitialAdLoadCallback loadCallback) {
        NoFill.report(loadCallback);
    }

    @Nullable
    public abstract AppEventListener getAppEventListener();

    public abstract void setAppEventListener(@Nullable AppEventListener listener);
}
