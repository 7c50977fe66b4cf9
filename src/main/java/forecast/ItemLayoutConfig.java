/*
 * Supplies the bottom ad helper with an ad view built from the minor background ad layout and with
 * the bottom ad item layout resource.
 */
package forecast;

import one.browser.video.downloader.web.navigation.R;

import adhelper.BottomAdHelper;

import ads.AdView;

import androidx.annotation.NonNull;

public final class ItemLayoutConfig implements BottomAdHelper.AdProvider {

    @Override
    @NonNull
    public final AdView createAd() {
        return new AdView(R.layout.ad_minor_background);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.item_bottom_ad;
    }
}
