package io.bidmachine;

import android.view.View;

import com.welvelix.scanner.qrcode.main.ui.activity.ProductDetailActivity;

import ads.mediation.AdLayoutConfig;
import ads.mediation.AdManager;
import one.browser.video.downloader.web.navigation.R;

/**
 * The native ad of the product detail screen: once loaded, it is shown in the screen's ad
 * container, made visible first.
 */
public final class i3_2 implements AdManager.NativeAdLoaderCallback {
    public final ProductDetailActivity activity;

    public i3_2(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded() {
        ProductDetailActivity activity = this.activity;
        if (activity.adLoader == null) {
            return;
        }
        activity.adContainer.setVisibility(View.VISIBLE);
        activity.adLoader.showNativeAd(activity.adContainer, new AdLayoutConfig(R.layout.view_ads_native_4),
                "N_ProductDetail", null);
    }
}
