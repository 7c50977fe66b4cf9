package app.download.ui;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.sollevik.feature.shortcut.ui.activity.WebsiteShortcutActivity;

import dravovex.InterstitialAdController;

/**
 * Runs after the interstitial ad of the home page's quick access entry: it then opens the quick
 * access (website shortcut) manager.
 */
public final class ShortcutCompletionCallback implements InterstitialAdController.AdShowCallback {
    public final WebBrowserTabFragment fragment;

    public ShortcutCompletionCallback(WebBrowserTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAdDismissed() {
        // A fragment detached while the ad was shown has no activity to start from.
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, WebsiteShortcutActivity.class));
        }
    }
}
