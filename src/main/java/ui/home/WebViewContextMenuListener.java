/*
 * On a long press in a tab's WebView, reads the hit test to collect a link URL, an image URL kept
 * in extra, and a link title. If any usable URL results, it passes them, together with the tab id,
 * page URL and user agent, to the fragment's BrowserListener as a download; it adds no menu items.
 * Plain images yield only the image URL, image links add the href and title, text links use the
 * hit URL as the link, and every other hit type yields nothing.
 */
package ui.home;

import app.browser.home.BrowserHomeFragment;
import app.browser.home.BrowserHomeFragment$BrowserTabCallback;
import app.browser.util.UrlUtils;
import app.callback3.BrowserListener;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.View;
import android.webkit.WebView;

import com.sollevik.feature.browser.ui.view.TabWebView;

public final class WebViewContextMenuListener
        implements View.OnCreateContextMenuListener {
    public final TabWebView webView;

    public WebViewContextMenuListener(TabWebView webView) {
        this.webView = webView;
    }
    
    @Override
    public void onCreateContextMenu(ContextMenu view,
            View v, ContextMenu.ContextMenuInfo menuInfo) {
        TabWebView webView = this.webView;
        WebView.HitTestResult result = webView.getHitTestResult();
        int type = result.getType();
        String extra = result.getExtra();
        TabWebView.LOG.debug(new StringBuilder("Long press hit test, type: ").append(type).append(", extra: ").append(extra).toString());
        String linkUrl = null;
        String title;
        // For a plain image, extra holds the image URL and there is no link or title.
        if (type == WebView.HitTestResult.IMAGE_TYPE) {
            linkUrl = null;
            title = null;
        } else if (type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            // requestFocusNodeHref is asked to fill the message's Bundle with the focused link's
            // url and title keys, while the image URL stays in extra.
            Handler handler = new Handler();
            Message hrefMessage = handler.obtainMessage();
            webView.requestFocusNodeHref(hrefMessage);
            Bundle data = hrefMessage.getData();
            if (data != null) {
                linkUrl = data.getString("url");
                title = data.getString("title");
            } else {
                title = null;
            }
        } else if (type == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
            Handler handler = new Handler();
            Message hrefMessage = handler.obtainMessage();
            webView.requestFocusNodeHref(hrefMessage);
            Bundle data = hrefMessage.getData();
            if (data != null) {
                title = data.getString("title");
                // For a text link the hit extra is the href, so it moves to linkUrl and extra is
                // cleared, which leaves no image URL.
                linkUrl = extra;
                extra = null;
            } else {
                linkUrl = extra;
                extra = null;
                title = null;
            }
        } else {
            // Other hit types clear all three values, so the check below fails and nothing is
            // handed off.
            linkUrl = null;
            extra = null;
            title = null;
        }

        // Proceeds when either URL is valid or extra is a base64 data URL. For example, an inline
        // data:image/png;base64 image with no link still triggers the hand-off, with a null
        // linkUrl.
        if (UrlUtils.isValidUrl(linkUrl)
                || UrlUtils.isValidUrl(extra) 
                || (extra != null && extra.startsWith("data:") 
                        && extra.indexOf("base64") > 0)) {
            TabWebView.TabWebViewCallback callback = webView.callback;
            if (callback != null) {
                long tabId = webView.tabId;
                String currentUrl = webView.getUrl();
                // The callback is cast to the fragment's tab callback to reach its enclosing
                // fragment; another callback type would throw ClassCastException.
                BrowserHomeFragment browserFragment = ((BrowserHomeFragment$BrowserTabCallback) callback)
                        .this$0;
                BrowserListener downloadHandler2 = 
                        browserFragment.getBrowserListener();
                if (downloadHandler2 != null) {
                    // Arguments in order: tab id, link URL, image URL, title, this tab's page URL,
                    // and the user agent string from the fragment's webView settings.
                    downloadHandler2.onDownloadStarted(tabId, linkUrl, extra, title, currentUrl, browserFragment.webView.getSettings().getUserAgentString());
                }
            }
        }
    }
}
