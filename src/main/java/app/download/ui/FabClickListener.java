package app.download.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import app.browser.videolist.MediaSelectFragment;
import app.download.ui2.PlayVideoTipsDialogFragment;
import app.util.DensityUtils;
import com.sollevik.feature.browser.ui.view.MovableFloatingActionButtonLayout;

/**
 * The browser tab's video button: opens the selection of the detected videos, or, with none
 * detected, the play tips for the current page. The image button's half is handled by the layout.
 */
public final class FabClickListener implements MovableFloatingActionButtonLayout.OnFabClickListener {
    public final WebBrowserTabFragment browser;

    public FabClickListener(WebBrowserTabFragment browser) {
        this.browser = browser;
    }

    public final void onFabClick() {
        WebBrowserTabFragment tab = this.browser;
        if (tab.getContext() == null) {
            return;
        }
        Lifecycle.State state = tab.getLifecycle().getCurrentState();
        // A DialogFragment can't be shown once the state is saved.
        if (state != Lifecycle.State.STARTED && state != Lifecycle.State.RESUMED) {
            return;
        }
        // A visible count label means videos were found.
        if (tab.movableFabLayout.detectedVideosCountTv.getVisibility() == View.VISIBLE) {
            MediaSelectFragment fragment = new MediaSelectFragment();
            Bundle args = new Bundle();
            args.putBoolean("from_web_browser", true);
            args.putString("referrer_url", tab.getCurrentPageUrl());
            args.putFloat("top_margin", DensityUtils.dpToPx(56f));
            args.putInt("display_mode", 0);
            args.putString("title", tab.webView == null ? null : tab.webView.getTitle());
            args.putBoolean("image_select_all", true);
            args.putBoolean("is_guide_mode", tab.isGuidePage());
            fragment.setArguments(args);
            fragment.show(tab.getChildFragmentManager(), "ImageAndVideoSelectDialog");
        } else {
            // With nothing detected, the tips dialog gets the current url under "url".
            Bundle args = new Bundle();
            args.putString("url", tab.webView == null ? null : tab.webView.getUrl());
            PlayVideoTipsDialogFragment dialog = new PlayVideoTipsDialogFragment();
            dialog.setArguments(args);
            dialog.show(tab.getChildFragmentManager(), "PlayVideoTipsDialogFragment");
        }
    }
}
