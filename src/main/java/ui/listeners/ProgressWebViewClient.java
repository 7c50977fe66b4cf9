/*
 * WebViewClient that ties the privacy policy activity's swipe-refresh spinner to page loading.
 */
package ui.listeners;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnolin.activities.PrivacyPolicyActivity;

public final class ProgressWebViewClient extends WebViewClient {
    public final PrivacyPolicyActivity activity;

    public ProgressWebViewClient(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The spinner stops when a page finishes loading.
        activity.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap facIcon) {
        super.onPageStarted(view, url, facIcon);
        // The spinner starts when a page begins loading, so it also shows for page loads the user
        // did not start with a swipe.
        activity.swipeRefreshLayout.setRefreshing(true);
    }
}
