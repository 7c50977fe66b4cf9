/*
 * A single adapter object serves several unrelated callbacks by storing whatever it was built with
 * in target and casting it to the type each callback needs. Only the method that matches the real
 * type of target can run; any other throws ClassCastException at its cast. The lazy lookup, photo
 * drag, failure, native-ad-loaded and success callbacks each forward to their own receiver.
 */
package io.bidmachine;

import android.view.View;

import app.qrcode.callbacks.EmptyAdListener;

import ads.mediation.AdLayoutConfig;
import ads.NativeAdLoader;

import callbacks.ValueCallback;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.welvelix.scanner.qrcode.main.ui.activity.ProductDetailActivity;
import com.belnorex.activities.ActivityHolder;
import com.belnorex.activities.VTImageViewerActivity;

import io.bidmachine.utils.lazy.LazyValue;

import photoview.DragListener;

public final class AdCallbackAdapter implements LazyValue, NativeAdLoader.NativeAdLoaderCallback, OnSuccessListener,
        DragListener, OnFailureListener {
    /**
     * Untyped receiver shared by every callback; its real type decides which interface method may
     * be invoked.
     */
    public final Object target;

    public AdCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public Object get() {
        return UrlProvider.a((String) this.target);
    }

    @Override
    public void onDrag(float distance) {
        VTImageViewerActivity.ImagePagerAdapter.PhotoHolder holder =
                (VTImageViewerActivity.ImagePagerAdapter.PhotoHolder) this.target;
        // A scale of 0 or 1 counts as not zoomed, so a drag of 12.5 at scale 1.0 closes the
        // viewer, while the same drag at scale 2.0 is left to the photo view.
        float scale = holder.photoView.getScale();
        // Closes the viewer when the photo is dragged while it is not zoomed in
        if (distance > 0.0F && (scale == 0.0F || scale == 1.0F)) {
            ActivityHolder listener = holder.adapter.listener;
            // With no listener set, the drag does nothing.
            if (listener != null) {
                listener.activity.finish();
            }
        }
    }

    @Override
    public void onFailure(Exception exception) {
        RemoteConfigManager.a((RemoteConfigManager) this.target, exception);
    }

    @Override
    public void onNativeAdLoaded() {
        ProductDetailActivity activity = (ProductDetailActivity) this.target;
        // The container is shown before the ad is drawn into it, using the fixed placement name
        // N_ProductDetail and a listener that ignores ad events.
        activity.adContainer.setVisibility(View.VISIBLE);
        activity.nativeAdLoader.showAd(activity.adContainer,
                new AdLayoutConfig(one.browser.video.downloader.web.navigation.R.layout.view_ads_native_4),
                "N_ProductDetail", new EmptyAdListener());
    }

    @Override
    public void onSuccess(Object value) {
        com.inmobi.media.g1_2.a((ValueCallback) this.target, value);
    }
}
