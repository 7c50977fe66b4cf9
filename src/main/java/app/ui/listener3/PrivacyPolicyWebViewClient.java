/*
 * A page start turns the activity's swipe-refresh indicator on and a page finish turns it off. A
 * load error is handled only for the main frame: the indicator is turned off, a short toast shows
 * a string resource, and the activity finishes.
 */
package app.ui.listener3;

import one.browser.video.downloader.web.navigation.R;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Toast;

import app.titlebar.StrictWebViewClient;
import com.sollevik.feature.browser.ui.activity.PrivacyPolicyActivity;

/**
 * Keeps the host activity's refresh spinner in step with page loading, and closes the activity
 * when the page itself fails to load.
 */
public final class PrivacyPolicyWebViewClient extends StrictWebViewClient {
    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyWebViewClient(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.activity.swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        this.activity.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Errors in subresources such as images, scripts or iframes are ignored, so one failed
        // asset does not close the screen.
        if (!request.isForMainFrame()) {
            return;
        }
        PrivacyPolicyActivity act = this.activity;
        act.swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(act, act.getString(R.string.wp), Toast.LENGTH_SHORT).show();
        // The toast is created and shown before finish, with the activity as its context.
        act.finish();
    }
}
