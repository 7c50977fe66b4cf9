/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no
 * registry here serves: the public API that the app calls, with the SDK's names and signatures.
 * It serves no ads: every load ends in onAdFailedToLoad with a no-fill error.
 */
package com.google.android.gms.ads.nativead;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.VideoOptions;

/**
 * Holds native ad request options collected by its Builder, which starts at top-right AdChoices
 * placement and an unknown media aspect ratio. Unlike the SDK, which sends these options with each
 * native ad request, this stub never loads an ad, so no chosen value changes any behaviour.
 */
public final class NativeAdOptions {
    public static final int ADCHOICES_TOP_LEFT = 0;
    public static final int ADCHOICES_TOP_RIGHT = 1;
    public static final int ADCHOICES_BOTTOM_RIGHT = 2;
    public static final int ADCHOICES_BOTTOM_LEFT = 3;
    public static final int NATIVE_MEDIA_ASPECT_RATIO_UNKNOWN = 0;
    public static final int NATIVE_MEDIA_ASPECT_RATIO_ANY = 1;
    public static final int NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE = 2;
    public static final int NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT = 3;
    public static final int NATIVE_MEDIA_ASPECT_RATIO_SQUARE = 4;

    private final int adChoicesPlacement;
    private final int mediaAspectRatio;
    private final boolean requestMultipleImages;
    private final boolean returnUrlsForImageAssets;
    @Nullable
    private final VideoOptions videoOptions;

    NativeAdOptions(Builder builder) {
        adChoicesPlacement = builder.adChoicesPlacement;
        mediaAspectRatio = builder.mediaAspectRatio;
        requestMultipleImages = builder.requestMultipleImages;
        returnUrlsForImageAssets = builder.returnUrlsForImageAssets;
        videoOptions = builder.videoOptions;
    }

    public int getAdChoicesPlacement() {
        return adChoicesPlacement;
    }

    public int getMediaAspectRatio() {
        return mediaAspectRatio;
    }

    public boolean shouldRequestMultipleImages() {
        return requestMultipleImages;
    }

    public boolean shouldReturnUrlsForImageAssets() {
        return returnUrlsForImageAssets;
    }

    @Nullable
    public VideoOptions getVideoOptions() {
        return videoOptions;
    }

    public static final class Builder {
        int adChoicesPlacement = ADCHOICES_TOP_RIGHT;
        int mediaAspectRatio = NATIVE_MEDIA_ASPECT_RATIO_UNKNOWN;
        boolean requestMultipleImages;
        boolean returnUrlsForImageAssets;
        VideoOptions videoOptions;

        @NonNull
        public Builder setAdChoicesPlacement(int placement) {
            adChoicesPlacement = placement;
            return this;
        }

        @NonNull
        public Builder setMediaAspectRatio(int aspectRatio) {
            mediaAspectRatio = aspectRatio;
            return this;
        }

        @NonNull
        public Builder setRequestMultipleImages(boolean request) {
            requestMultipleImages = request;
            return this;
        }

        @NonNull
        public Builder setReturnUrlsForImageAssets(boolean returnUrls) {
            returnUrlsForImageAssets = returnUrls;
            return this;
        }

        @NonNull
        public Builder setVideoOptions(@NonNull VideoOptions options) {
            videoOptions = options;
            return this;
        }

        @NonNull
        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
