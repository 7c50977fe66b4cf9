/*
 * Handles WebView download requests for a tab. It ignores the request when the tab has no
 * callback, or when the URL is neither an http-prefixed valid URL nor a base64 data URL. Otherwise
 * it derives a file name with an extension and passes the URL, MIME type, name, page URL and user
 * agent to the owning fragment's BrowserListener. When the download URL equals the page's own URL,
 * the tab is removed afterwards, even if the hand-off throws.
 */
package ui.home;

import app.browser.home.BrowserHomeFragment;
import app.browser.home.BrowserHomeFragment$BrowserTabCallback;
import app.browser.util.UrlUtils;
import app.callback2.Dispatcher;
import app.callback3.BrowserListener;
import app.file2.FileUtils;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;

import com.sollevik.feature.browser.ui.view.TabWebView;

import java.util.UUID;

public final class DownloadStartListener
        implements DownloadListener {
    public final TabWebView webView;

    public DownloadStartListener(TabWebView webView) {
        this.webView = webView;
    }
    
    @Override
    public final void onDownloadStart(String url, String userAgent,
            String contentDisposition, String mimeType,
            long contentLength) {
        TabWebView.LOG.debug("==> onDownloadStart, url: " + url
                + ", mimeType: " + mimeType
                + ", contentLength: " + contentLength);

        TabWebView webView = this.webView;
        TabWebView.TabWebViewCallback callback = webView.callback;
        // Without a callback there is no owning fragment to hand the download to, so the request
        // is ignored.
        if (callback == null) {
            return;
        }

        // Accepted are valid URLs whose lower-cased form starts with http (which covers https),
        // and data: URLs containing base64, for example data:image/png;base64,...
        if (!((UrlUtils.isValidUrl(url)
                && url.toLowerCase().startsWith("http"))
                || (url != null && url.startsWith("data:")
                        && url.indexOf("base64") > 0))) {
            return;
        }

        String fileName = Uri.parse(url).getLastPathSegment();
        // When the URL has no last path segment (null or empty), a random UUID becomes the file
        // name.
        if (TextUtils.isEmpty(fileName)) {
            fileName = UUID.randomUUID().toString();
        }

        String extension = FileUtils.getFileExtension(fileName);
        // Only names without an extension get one. The MIME type is mapped through MimeTypeMap,
        // and image types it doesn't know fall back to jpeg; for example, the name photo with
        // image/x-foo gets extension jpeg, joined with a dot. If no extension results, the name
        // stays as it is.
        if (TextUtils.isEmpty(extension) && mimeType != null) {
            extension = MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(mimeType);
            if (TextUtils.isEmpty(extension) 
                    && mimeType.startsWith("image/")) {
                extension = "jpeg";
            }
            if (!TextUtils.isEmpty(extension)) {
                fileName = Dispatcher.concat(fileName, ".", extension);
            }
        }

        // Compared before the hand-off, so the finally block knows whether the download came from
        // the page URL itself.
        boolean isInitialUrl = url.equals(webView.getUrl());
        String downloadUrl = url;

        String userAgent2 = webView.getSettings().getUserAgentString();
        // The callback is cast to the fragment's tab callback to reach the enclosing fragment; any
        // other callback type would throw ClassCastException here.
        BrowserHomeFragment owner = ((BrowserHomeFragment$BrowserTabCallback) callback).this$0;
        try {
            BrowserListener downloadContext = owner.getBrowserListener();
            if (downloadContext != null) {
                downloadContext.onShortcutEdited(downloadUrl, mimeType, fileName, webView.getUrl(), userAgent2);
            }
        } finally {
            // Runs even when the hand-off throws, so a tab whose page URL was the download is
            // removed whenever a listener exists.
            if (isInitialUrl) {
                BrowserListener downloadHandler = owner.getBrowserListener();
                if (downloadHandler != null) {
                    BrowserHomeFragment.LOG.debug("Close initial url tab, tabId: "
                            + owner.tabId + ", url: " + downloadUrl);
                    downloadHandler.onTabRemoved(owner.tabId);
                }
            }
        }
    }
}
