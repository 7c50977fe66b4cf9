/*
 * Handles a WebView download request by deciding whether the URL is one this tab will pass on,
 * then building a file name and handing the URL, MIME type, name, page URL and user agent to the
 * host activity's onSaveBookmark. Only URLs that pass the web-URL check and start with "http", or
 * data: URLs with "base64" after the start, get past the filter. When the download URL is also the
 * page's own URL, the tab existed only for that download and is closed afterwards.
 */
package app.browser.ui2;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;

import app.browser.callback.BrowserCallback;
import app.download.ui.WebBrowserTabFragment;
import app.media2.WebBrowserUtils;
import app.file2.FileUtils;

import com.sollevik.feature.browser.ui.view.TabWebView;

import java.util.UUID;

public final class DownloadStartListener implements DownloadListener {

    /**
     * The web view.
     */
    public final TabWebView webView;

    /**
     * Instantiates a new download listener.
     *
     * @param webView the web view
     */
    public DownloadStartListener(TabWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        TabWebView.logger.debug("==> onDownloadStart, url: " + url + ", mimeType: " + mimetype + ", contentLength: " + contentLength);
        if (webView.callback == null) {
            return;
        }
        if ((!WebBrowserUtils.isWebUrl(url) || !url.toLowerCase().startsWith("http")) && (url == null || !url.startsWith("data:") || url.indexOf("base64") <= 0)) {
            return;
        }
        Uri downloadUri = Uri.parse(url);
        // A data: URI is opaque, so it has no path segment and falls through to the random UUID
        // name.
        String filename = downloadUri.getLastPathSegment();
        if (TextUtils.isEmpty(filename)) {
            filename = UUID.randomUUID().toString();
        }
        String extension = FileUtils.getFileExtension(filename);
        // An extension is only added when the name has none; "photo" with "image/png" becomes
        // "photo.png", and an image type the map does not know falls back to "jpeg".
        if (TextUtils.isEmpty(extension) && mimetype != null) {
            String extensionFromMime = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimetype);
            if (TextUtils.isEmpty(extensionFromMime) && mimetype.startsWith("image/")) {
                extensionFromMime = "jpeg";
            }
            if (!TextUtils.isEmpty(extensionFromMime)) {
                filename = filename + "." + extensionFromMime;
            }
        }

        // Read before the host is notified, so the close decision uses the page URL as it was when
        // the download started.
        boolean isSystemGenerateTabUrl = url.equals(webView.getUrl());
        String ua = webView.getSettings().getUserAgentString();
        // The cast assumes the tab's callback is a BrowserFragmentTabCallback; any other type
        // throws ClassCastException here.
        WebBrowserTabFragment fragment = ((WebBrowserTabFragment.BrowserFragmentTabCallback) webView.callback).fragment;
        // The finally block means the download-only tab is still closed if onSaveBookmark throws.
        try {
            BrowserCallback browserCallback = fragment.getHostActivity();
            if (browserCallback != null) {
                browserCallback.onSaveBookmark(
                        url,
                        mimetype,
                        filename,
                        webView.getUrl(),
                        ua
                );
            }
        } finally {
            // The tab was only opened for this download, so close it
            if (isSystemGenerateTabUrl) {
                // The host activity is fetched again because the first lookup is scoped to the try
                // block and may have been null.
                BrowserCallback browserCallback = fragment.getHostActivity();
                if (browserCallback != null) {
                    WebBrowserTabFragment.LOG.debug("Close initial url tab, tabId: " + fragment.tabId + ", url: " + url);
                    browserCallback.onCloseTab(fragment.tabId);
                }
            }
        }
    }
}
