/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no
 * registry here serves: the public API that the app calls, with the SDK's names and signatures.
 * It serves no ads: every load ends in onAdFailedToLoad with a no-fill error.
 */
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public final class VideoOptions {
    private final boolean startMuted;
    private final boolean customControlsRequested;
    private final boolean clickToExpandRequested;

    VideoOptions(Builder builder) {
        startMuted = builder.startMuted;
        customControlsRequested = builder.customControlsRequested;
        clickToExpandRequested = builder.clickToExpandRequested;
    }

    public boolean getStartMuted() {
        return startMuted;
    }

    public boolean getCustomControlsRequested() {
        return customControlsRequested;
    }

    public boolean getClickToExpandRequested() {
        return clickToExpandRequested;
    }

    public static final class Builder {
        boolean startMuted = true;
        boolean customControlsRequested;
        boolean clickToExpandRequested;

        @NonNull
        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        @NonNull
        public Builder setCustomControlsRequested(boolean requested) {
            this.customControlsRequested = requested;
            return this;
        }

        @NonNull
        public Builder setClickToExpandRequested(boolean requested) {
            this.clickToExpandRequested = requested;
            return this;
        }

        @NonNull
        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
