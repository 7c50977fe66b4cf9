/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no
 * registry here serves: the public API that the app calls, with the SDK's names and signatures.
 * It serves no ads: every load ends in onAdFailedToLoad with a no-fill error.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    @Nullable
    private MediaContent mediaContent;

    public MediaView(@NonNull Context context) {
        super(context);
    }

    public MediaView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView(@NonNull Context context, @NonNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMediaContent(@Nullable MediaContent mediaContent) {
        this.mediaContent = mediaContent;
    }

    @Nullable
    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public void setImageScaleType(@NonNull ImageView.ScaleType scaleType) {
    }
}
