/*
 * Finishes opening a page in the browser tab once a string value arrives, in a fixed order of
 * precedence. A non-empty stored url is loaded; otherwise a new-window message carrying a
 * WebViewTransport is answered; otherwise an empty received value falls back to the bundled home
 * page. A non-empty value with neither url nor transport leads to no navigation.
 */
package app.download.ui;

import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.function.Consumer;

public final class WebViewMessageConsumer implements Consumer {
    public final WebBrowserTabFragment browser;
    public final String url;
    public final Message resultMessage;

    public WebViewMessageConsumer(WebBrowserTabFragment browser, String str, Message message) {
        this.browser = browser;
        this.url = str;
        this.resultMessage = message;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        String str = (String) obj;
        WebBrowserTabFragment webBrowserFragment = this.browser;
        String url = this.url;
        if (!TextUtils.isEmpty(url)) {
            webBrowserFragment.navigateToUrl(url);
            return;
        }
        Message message = this.resultMessage;
        if (message != null) {
            Object transport = message.obj;
            if (transport instanceof WebView.WebViewTransport) {
                // a new-window request is answered with this fragment's web view
                ((WebView.WebViewTransport) transport).setWebView(webBrowserFragment.webView);
                try {
                    // A failed send is logged and returns, so the home page fallback does not run
                    // in that case.
                    message.sendToTarget();
                    return;
                } catch (IllegalStateException e) {
                    WebBrowserTabFragment.LOG.error(null, e);
                    return;
                }
            }
        }
        if (TextUtils.isEmpty(str)) {
            webBrowserFragment.navigateToUrl("file:///android_asset/home.html");
        }
    }
}
