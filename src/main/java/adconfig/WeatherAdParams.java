package adconfig;

import androidx.annotation.NonNull;

import ads.NativeAdHelper;
import ads.mediation.AdLayoutConfig;

import one.browser.video.downloader.web.navigation.R;

/**
 * The native ad layout of the weather page's ad card (NativeAdHelper.loadAndShowAd), and the
 * placeholder layout shown there when the ad fails to show.
 */
public final class WeatherAdParams implements NativeAdHelper.NativeAdLayoutProvider {
    @NonNull
    @Override
    public AdLayoutConfig getAdView() {
        return new AdLayoutConfig(R.layout.view_ads_native_1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_ads_native_1_placeholder;
    }
}
