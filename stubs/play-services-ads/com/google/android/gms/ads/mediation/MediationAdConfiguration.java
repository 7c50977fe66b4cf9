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

public class MediationAdConfiguration {
    private final Context context;
    private final String bidResponse;
    private final Bundle serverParameters;
    private final Bundle mediationExtras;
    private final boolean isTestRequest;
    @Nullable
    private final String watermark;

    public MediationAdConfiguration(@NonNull Context context, @NonNull String bidResponse, @NonNull Bundle serverParameters,
                                    @NonNull Bundle mediationExtras, boolean isTestRequest, @Nullable String watermark) {
        this.context = context;
        this.bidResponse = bidResponse;
        this.serverParameters = serverParameters;
        this.mediationExtras = mediationExtras;
        this.isTestRequest = isTestRequest;
        this.watermark = watermark;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    @NonNull
    public String getBidResponse() {
        return bidResponse;
    }

    @NonNull
    public Bundle getServerParameters() {
        return serverParameters;
    }

    @NonNull
    public Bundle getMediationExtras() {
        return mediationExtras;
    }

    public boolean isTestRequest() {
        return isTestRequest;
    }

    @Nullable
    public String getWatermark() {
        return watermark;
    }
}
