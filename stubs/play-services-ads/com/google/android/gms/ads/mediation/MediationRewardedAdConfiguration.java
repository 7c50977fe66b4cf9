/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no
 * registry here serves: the public API that the app calls, with the SDK's names and signatures.
 * It serves no ads: every load ends in onAdFailedToLoad with a no-fill error.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MediationRewardedAdConfiguration extends MediationAdConfiguration {
    public MediationRewardedAdConfiguration(@NonNull Context context, @NonNull String bidResponse,
                                            @NonNull Bundle serverParameters, @NonNull Bundle mediationExtras,
                                            boolean isTestRequest, @Nullable String watermark) {
        super(context, bidResponse, serverParameters, mediationExtras, isTestRequest, watermark);
    }
}
