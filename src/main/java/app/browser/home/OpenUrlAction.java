/*
 * When InterstitialAdHelper calls onCleanup, this callback navigates the fragment held by the
 * given HomeListenerImpl to the URL captured at construction.
 */
package app.browser.home;

import app.download.ui.WebBrowserTabFragment;
import ads2.InterstitialAdHelper;

public final class OpenUrlAction implements InterstitialAdHelper.InterstitialCallback {
    public final WebBrowserTabFragment.HomeListenerImpl owner;
    public final String url;

    public OpenUrlAction(WebBrowserTabFragment.HomeListenerImpl bookmarkCallback, String url) {
        this.owner = bookmarkCallback;
        this.url = url;
    }

    @Override
    public void onCleanup() {
        this.owner.fragment.navigateToUrl(this.url);
    }
}
