/*
 * When the native ad is reported shown, inflates the small native-ad placeholder and appends it to
 * the owning exit dialog's ad container.
 */
package app.dialog2;

import android.view.View;
import android.view.ViewGroup;

import ads.mediation.AdManager;

import one.browser.video.downloader.web.navigation.R;

public final class AdLoadCallback implements AdManager.NativeAdShowListener {
    public final ExitConfirmDialog owner;

    public AdLoadCallback(ExitConfirmDialog fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onShow() {
        ExitConfirmDialog dialog = owner;
        // Needs the dialog to still have a context, and needs ll_ads already set by onCreateView.
        // The view fills the width and wraps its height.
        View adView = View.inflate(dialog.getContext(), R.layout.view_ads_native_1_placeholder, null);
        dialog.ll_ads.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
