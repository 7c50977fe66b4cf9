/*
 * Ad-show callback tied to one AdSettingsDialog: when the native ad is hidden, it inflates the
 * small native-ad layout and appends it to that dialog's ad container at full width.
 */
package app.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.velvotra.core.AdsManager;

import one.browser.video.downloader.web.navigation.R;
public final class AdContainerListener implements AdsManager.NativeAdShowListener {
    public final AdSettingsDialog outer;

    public AdContainerListener(AdSettingsDialog outer) {
        this.outer = outer;
    }

    @Override
    public final void onAdHidden() {
        View adContainerView;
        adContainerView = View.inflate(this.outer.getContext(), R.layout.view_ad_native_small, null);

        // Nothing is removed from the container first, so each call adds another view to it.
        this.outer.adContainer.addView(adContainerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
