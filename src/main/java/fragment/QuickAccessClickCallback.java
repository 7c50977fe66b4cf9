package fragment;

import ads2.InterstitialAdHelper;
import app.download.ui.WebBrowserTabFragment;

/**
 * The interstitial callback of a quick-access click (app.dispatch4.ActionRunnable7, action 10): the
 * clicked url is opened once the show is finished, which the helper calls whether or not an ad was
 * shown.
 */
public final class QuickAccessClickCallback implements InterstitialAdHelper.InterstitialCallback {
    public final WebBrowserTabFragment.HomeListenerImpl listener;
    public final String url;

    public QuickAccessClickCallback(WebBrowserTabFragment.HomeListenerImpl listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void onShowFinished() {
        listener.onUrlClicked(url);
    }
}
