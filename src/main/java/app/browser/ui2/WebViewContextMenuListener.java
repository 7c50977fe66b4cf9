/*
 * On a long press in a tab's web view, works out the image URL, link URL and link title under the
 * touch point. It hands them to the host activity's onSaveHistory, together with the tab id, the
 * page URL and the user agent. Presses that hit no web link, no web image and no base64 data image
 * are ignored.
 */
package app.browser.ui2;

import android.os.BaseBundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.View;
import android.webkit.WebView;

import app.browser.callback.BrowserCallback;
import app.download.ui.WebBrowserTabFragment;
import app.media2.WebBrowserUtils;

import com.sollevik.feature.browser.ui.view.TabWebView;

public final class WebViewContextMenuListener implements View.OnCreateContextMenuListener {
    public final TabWebView webView;

    public WebViewContextMenuListener(TabWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        TabWebView webView = this.webView;
        WebView.HitTestResult result = webView.getHitTestResult();
        int type = result.getType();
        String extra = result.getExtra();
        TabWebView.LOG.debug("Long press hit test, type: " + type + ", extra: " + extra);

        String imageUrl = null;
        String linkUrl = null;
        String linkTitle = null;
        if (type == WebView.HitTestResult.IMAGE_TYPE) {
            // 获取图片URL
            imageUrl = extra;
        } else if (type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            // 获取图片URL和下一级URL
            imageUrl = extra;

            // requestFocusNodeHref fills the message's bundle with the focused anchor's url and
            // title. The new Handler binds to the calling thread's looper, which the UI thread
            // has.
            Message message = new Handler().obtainMessage();
            webView.requestFocusNodeHref(message);
            BaseBundle data = message.getData();
            if (data != null) {
                linkUrl = data.getString("url");
                linkTitle = data.getString("title");
            }
        } else if (type == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
            // 获取标题和链接URL
            Message message = new Handler().obtainMessage();
            webView.requestFocusNodeHref(message);
            BaseBundle data = message.getData();
            // For a plain link, the hit-test extra is the link URL, so only the title is taken
            // from the bundle.
            linkUrl = extra;
            if (data != null) {
                linkTitle = data.getString("title");
            }
        }

        // A data image passes only if base64 appears after position 0; for example,
        // data:image/png;base64,... has it at index 15.
        if (!WebBrowserUtils.isWebUrl(linkUrl)
                && !WebBrowserUtils.isWebUrl(imageUrl)
                && !(imageUrl != null && imageUrl.startsWith("data:") && imageUrl.indexOf("base64") > 0)) {
            return;
        }

        if (webView.callback != null) {
            long tabId = webView.tabId;
            String currentUrl = webView.getUrl();

            // The callback is assumed to be a BrowserFragmentTabCallback; the user agent is read
            // from that fragment's web view.
            WebBrowserTabFragment webBrowserFragment = ((WebBrowserTabFragment.BrowserFragmentTabCallback) webView.callback).fragment;
            BrowserCallback browserCallback = webBrowserFragment.getHostActivity();
            if (browserCallback != null) {
                String ua = webBrowserFragment.webView.getSettings().getUserAgentString();
                browserCallback.onSaveHistory(tabId, linkUrl, imageUrl, linkTitle, currentUrl, ua);
            }
        }
    }
}
