package io.bidmachine;

import android.view.View;

import com.belnorex.activities.ImageViewerCallback;
import com.belnorex.activities.VTImageViewerActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ProductDetailActivity;

import ads.mediation.AdLayoutConfig;
import ads.mediation.AdManager;
import app.gesture.PhotoScaleListener;
import one.browser.video.downloader.web.navigation.R;

/**
 * A holder of the program's own code built as {@code new i3_2(target)}; each callback casts target
 * to the type it serves. As a native ad loader callback (target a ProductDetailActivity): the
 * product detail screen's native ad, once loaded, is shown in the screen's ad container, made
 * visible first. The image viewer's photo holder (VTImageViewerActivity) also builds it as its
 * fling listener: a fling down while the photo is not zoomed closes the viewer.
 */
public final class i3_2 implements AdManager.NativeAdLoaderCallback, PhotoScaleListener {
    public final Object target;

    public i3_2(Object target) {
        this.target = target;
    }

    @Override
    public void onNativeAdLoaded() {
        ProductDetailActivity activity = (ProductDetailActivity) this.target;
        if (activity.adLoader == null) {
            return;
        }
        activity.adContainer.setVisibility(View.VISIBLE);
        activity.adLoader.showNativeAd(activity.adContainer, new AdLayoutConfig(R.layout.view_ads_native_4),
                "N_ProductDetail", null);
    }

    @Override
    public void onPhotoScaled(float velocityY) {
        VTImageViewerActivity.ImageAdapter.PhotoHolder holder = (VTImageViewerActivity.ImageAdapter.PhotoHolder) this.target;
        // A scale of 0 counts as 1, not zoomed.
        float scale = holder.photoView.getScale();
        if (velocityY > 0.0f && (scale == 0.0f || scale == 1.0f)) {
            ImageViewerCallback listener = holder.imageAdapter.listener;
            if (listener != null) {
                listener.activity.finish();
            }
        }
    }
}
