package app.browser.home;

import ads2.InterstitialAdHelper;

/**
 * Loads the stored URL in the bookmark owner's fragment when the interstitial step calls back.
 */
public final class OpenUrlAction implements InterstitialAdHelper.InterstitialCallback {
    public final BrowserHomeFragment.BookmarkCallback owner;
    public final String url;

    public OpenUrlAction(BrowserHomeFragment.BookmarkCallback bookmarkCallback, String url) {
        this.owner = bookmarkCallback;
        this.url = url;
    }

    @Override
    public void onCleanup() {
        this.owner.fragment.loadUrl(this.url);
    }
}
