/*
 * Completes a request to open a window, using an optional URL, a WebView result message and the
 * string passed to accept. A non-empty URL is loaded through the fragment's loadUrl. Otherwise a
 * message carrying a WebViewTransport is given the current tab and sent back to its target. If
 * neither applies, the bundled home page loads only when the accepted string is empty.
 */
package app.browser.home;

import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.function.Consumer;

public final class NewWindowMessageConsumer implements Consumer {
    public final BrowserHomeFragment browser;
    public final String url;
    public final Message resultMessage;

    public NewWindowMessageConsumer(BrowserHomeFragment browser, String url, Message resultMessage) {
        this.browser = browser;
        this.url = url;
        this.resultMessage = resultMessage;
    }

    @Override
    public final void accept(Object o) {
        String s = (String)o;
        BrowserHomeFragment browser = this.browser;
        String url = this.url;
        if (!TextUtils.isEmpty(url)) {
            browser.loadUrl(url);
        } else {
            Message message = resultMessage;
            if (message != null) {
                Object result = message.obj;
                if (result instanceof WebView.WebViewTransport) {
                    WebView.WebViewTransport transport = (WebView.WebViewTransport)result;
                    // The new window is served by the current tab rather than by a new WebView.
                    transport.setWebView(browser.currentTab);
                    try {
                        message.sendToTarget();
                        return;
                    } catch (IllegalStateException ie) {
                        BrowserHomeFragment.LOG.error(null, ie);
                        return;
                    }
                }
            }
            if (TextUtils.isEmpty(s)) {
                browser.loadUrl("file:///android_asset/home.html");
            }
        }
    }
}
