/*
 * When onCleanup is called, this interstitial callback starts WebsiteShortcutActivity through the
 * fragment's shortcutLauncher. The activity's result therefore returns to that launcher's
 * callback.
 */
package app.browser.home;

import android.content.Intent;

import com.sollevik.feature.shortcut.ui.activity.WebsiteShortcutActivity;

import ads2.InterstitialAdHelper;

public final class ShortcutCreateListener implements InterstitialAdHelper.InterstitialCallback {
    public final BrowserHomeFragment fragment;

    public ShortcutCreateListener(BrowserHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCleanup() {
        BrowserHomeFragment fragment = this.fragment;
        Intent intent = new Intent(fragment.getActivity(), WebsiteShortcutActivity.class);
        fragment.shortcutLauncher.launch(intent);
    }
}
