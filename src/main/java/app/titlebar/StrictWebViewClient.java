/*
 * WebViewClient that cancels any load hitting an SSL error, after the default handling has run.
 */
package app.titlebar;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class StrictWebViewClient extends WebViewClient {
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
        // Cancelling means the page with the failing certificate is not loaded.
        handler.cancel();
    }
}
