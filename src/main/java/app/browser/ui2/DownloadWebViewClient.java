/*
 * Web view client for the download sheet. It forwards page start, page finish and each loaded
 * resource URL to the sheet's media fetcher, and keeps the URL field in step with navigation. It
 * also blocks two app schemes and cancels pages with certificate errors.
 */
package app.browser.ui2;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import app.tasks5.WebMediaDetector;
import app.lifecycle2.Logger2;
import app.titlebar.StrictWebViewClient;

import com.sollevik.feature.browser.ui.view.DownloadBottomSheetView;

public final class DownloadWebViewClient extends StrictWebViewClient {
    public final DownloadBottomSheetView downloadView;

    public DownloadWebViewClient(DownloadBottomSheetView downloadView) {
        this.downloadView = downloadView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Logger2 log = DownloadBottomSheetView.LOG;
        StringBuilder message = new StringBuilder().append("onPageFinished, url: ").append(url).append(", view.url: ");
        message.append(view.getUrl());
        log.debug(message.toString());

        this.downloadView.mediaFetcher.onUrlLoaded(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        DownloadBottomSheetView.LOG.debug("==> onPageStarted, url:" + url);
        super.onPageStarted(view, url, favicon);
        // Only the sheet's own web view updates the URL field, and a null URL leaves the field
        // unchanged.
        if (view == this.downloadView.webView && url != null) {
            this.downloadView.urlEditText.setText(url);
        }

        this.downloadView.mediaFetcher.onUrlLoading(view, url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        DownloadBottomSheetView.LOG.debug("onLoadResource, url: " + url);
        WebMediaDetector detector = this.downloadView.mediaFetcher;
        // Each resource URL is checked for an m3u8 link; this step is skipped when the sheet has
        // no fetcher.
        if (detector != null) {
            detector.detectM3u8Url(view, url);
        }

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return url != null && (url.startsWith("fb://") || url.startsWith("snssdk")) ? true : super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        DownloadBottomSheetView.LOG.debug("onReceivedSslError");
        // Cancelling makes the web view abort the load instead of proceeding past the certificate
        // error.
        sslErrorHandler.cancel();

    }
}
