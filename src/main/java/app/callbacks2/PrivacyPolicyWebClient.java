/*
 * WebViewClient that keeps the privacy policy activity's SwipeRefreshLayout spinner in step with
 * page loading. Refreshing is switched on in onPageStarted and off in onPageFinished, each after
 * the default WebViewClient handling runs.
 */
package app.callbacks2;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnolin.activities.PrivacyPolicyActivity;

public final class PrivacyPolicyWebClient extends WebViewClient {
  public final PrivacyPolicyActivity activity;
  
  public PrivacyPolicyWebClient(PrivacyPolicyActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    this.activity.swipeRefreshLayout.setRefreshing(false);
  }
  
  @Override
  public final void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    this.activity.swipeRefreshLayout.setRefreshing(true);
  }
}
