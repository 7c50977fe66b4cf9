/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no
 * registry here serves: the public API that the app calls, with the SDK's names and signatures.
 * It serves no ads: every load ends in onAdFailedToLoad with a no-fill error.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class ResponseInfo {
    @Nullable
    public String getMediationAdapterClassName() {
        return null;
    }

    @Nullable
    public String getResponseId() {
        return null;
    }

    @NonNull
    public List<AdapterResponseInfo> getAdapterResponses() {
        return new ArrayList<>();
    }

    @Nullable
    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return null;
    }

    @NonNull
    public Bundle getResponseExtras() {
        return new Bundle();
    }

    @NonNull
    @Override
    public String toString() {
        return "{}";
    }
}
