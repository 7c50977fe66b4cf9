/*
 * WebViewClient for WebViewActivity that drives the swipe-refresh spinner from page load
 * callbacks, turning refreshing on in onPageStarted and off in onPageFinished.
 */
package listeners;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welvelix.common.ui.activity.WebViewActivity;

/**
 * Ties WebViewActivity's swipe-refresh spinner to page loading: it shows when a page starts and
 * hides when it finishes.
 */
public final class HyperlinkWebViewClient extends WebViewClient {
    public final WebViewActivity<?> activity;

    public HyperlinkWebViewClient(WebViewActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // The superclass is called first, so WebViewClient's default handling runs before the
        // spinner changes.
        super.onPageFinished(view, url);
        // The activity's swipeRefreshLayout may be null, so both callbacks skip it then.
        if (activity.swipeRefreshLayout != null) {
            activity.swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (activity.swipeRefreshLayout != null) {
            activity.swipeRefreshLayout.setRefreshing(true);
        }
    }
}
