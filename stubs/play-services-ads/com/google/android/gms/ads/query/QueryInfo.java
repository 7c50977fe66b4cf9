/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no
 * registry here serves: the public API that the app calls, with the SDK's names and signatures.
 * It serves no ads: every load ends in onAdFailedToLoad with a no-fill error.
 */
package com.google.android.gms.ads.query;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

public class QueryInfo {
    private QueryInfo() {
    }

    /** The stand-in has no bidding signals: the callback hears onFailure. */
    public static void generate(@NonNull Context context, @NonNull AdFormat adFormat, @Nullable AdRequest adRequest,
                                @NonNull QueryInfoGenerationCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure("Google Mobile Ads SDK is not available"));
    }

    @NonNull
    public String getQuery() {
        return "";
    }

    @NonNull
    public Bundle getQueryBundle() {
        return new Bundle();
    }

    @NonNull
    public String getRequestId() {
        return "";
    }
}
