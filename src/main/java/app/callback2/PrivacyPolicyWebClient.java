/*
 * Drives the privacy policy screen's swipe refresh spinner from web page loading: the spinner is
 * shown as a page starts and hidden as it finishes.
 */
package app.callback2;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Toast;

import app.titlebar.StrictWebViewClient;

import com.sollevik.feature.browser.ui.activity.PrivacyPolicyActivity;

import one.browser.video.downloader.web.navigation.R;

public final class PrivacyPolicyWebClient extends StrictWebViewClient {
    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyWebClient(PrivacyPolicyActivity privacyPolicyActivity) {
        this.activity = privacyPolicyActivity;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        this.activity.swipeRefreshLayout.setRefreshing(false);
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        this.activity.swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * A main frame load error stops the spinner, shows a short network error toast and closes the screen.
     */
    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // Errors for images, scripts and other subresources are ignored, so one failed asset does
        // not close a page that otherwise loaded.
        if (!webResourceRequest.isForMainFrame()) {
            return;
        }
        PrivacyPolicyActivity privacyPolicyActivity = this.activity;
        privacyPolicyActivity.swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(privacyPolicyActivity, privacyPolicyActivity.getString(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
        // The toast is created with the activity context and stays visible after the activity
        // finishes.
        privacyPolicyActivity.finish();
    }
}
