/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no
 * registry here serves: the public API that the app calls, with the SDK's names and signatures.
 * It serves no ads: every load ends in onAdFailedToLoad with a no-fill error.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AdapterResponseInfo {
    @Nullable
    public AdError getAdError() {
        return null;
    }

    @NonNull
    public String getAdapterClassName() {
        return "";
    }

    @NonNull
    public Bundle getCredentials() {
        return new Bundle();
    }

    public long getLatencyMillis() {
        return 0;
    }

    @NonNull
    public String getAdSourceName() {
        return "";
    }

    @NonNull
    public String getAdSourceId() {
        return "";
    }

    @NonNull
    public String getAdSourceInstanceName() {
        return "";
    }

    @NonNull
    public String getAdSourceInstanceId() {
        return "";
    }
}
