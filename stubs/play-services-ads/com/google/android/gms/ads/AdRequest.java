/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no
 * registry here serves: the public API that the app calls, with the SDK's names and signatures.
 * It serves no ads: every load ends in onAdFailedToLoad with a no-fill error.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final int ERROR_CODE_APP_ID_MISSING = 8;
    public static final int ERROR_CODE_REQUEST_ID_MISMATCH = 10;
    public static final int ERROR_CODE_INVALID_AD_STRING = 11;
    public static final int ERROR_CODE_MEDIATION_NO_FILL = 9;
    public static final String DEVICE_ID_EMULATOR = "B3EEABB8EE11C2BE770B684D95219ECB";
    public static final int MAX_CONTENT_URL_LENGTH = 512;

    @Nullable
    private final String contentUrl;
    private final List<String> neighboringContentUrls;
    private final Set<String> keywords;
    private final Bundle networkExtras;

    protected AdRequest(@NonNull Builder builder) {
        this.contentUrl = builder.contentUrl;
        this.neighboringContentUrls = new ArrayList<>(builder.neighboringContentUrls);
        this.keywords = new HashSet<>(builder.keywords);
        this.networkExtras = builder.networkExtras;
    }

    @Nullable
    public String getContentUrl() {
        return contentUrl;
    }

    @NonNull
    public List<String> getNeighboringContentUrls() {
        return neighboringContentUrls;
    }

    @NonNull
    public Set<String> getKeywords() {
        return keywords;
    }

    @Nullable
    public <T> Bundle getNetworkExtrasBundle(@NonNull Class<T> adapterClass) {
        return networkExtras.getBundle(adapterClass.getName());
    }

    /** No device is a test device of the stand-in. */
    public boolean isTestDevice(@NonNull Context context) {
        return false;
    }

    public static class Builder {
        String contentUrl;
        final List<String> neighboringContentUrls = new ArrayList<>();
        final Set<String> keywords = new HashSet<>();
        final Bundle networkExtras = new Bundle();

        @NonNull
        public Builder addKeyword(@NonNull String keyword) {
            keywords.add(keyword);
            return this;
        }

        @NonNull
        public Builder setContentUrl(@NonNull String contentUrl) {
            // Any length is taken, while the library rejects an empty URL or one longer than
            // MAX_CONTENT_URL_LENGTH.
            this.contentUrl = contentUrl;
            return this;
        }

        @NonNull
        public Builder setNeighboringContentUrls(@Nullable List<String> urls) {
            neighboringContentUrls.clear();
            if (urls != null) {
                neighboringContentUrls.addAll(urls);
            }
            return this;
        }

        @NonNull
        public Builder addNetworkExtrasBundle(@NonNull Class<?> adapterClass, @NonNull Bundle extras) {
            networkExtras.putBundle(adapterClass.getName(), extras);
            return this;
        }

        @NonNull
        public Builder setRequestAgent(@NonNull String requestAgent) {
            // The value is dropped, while the library keeps it for the ad request.
            return this;
        }

        @NonNull
        public Builder setHttpTimeoutMillis(int millis) {
            // The value is dropped as well, while the library uses it as the request's network
            // timeout.
            return this;
        }

        @NonNull
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
