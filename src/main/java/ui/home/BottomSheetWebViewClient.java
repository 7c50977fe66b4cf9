/*
 * WebView client for the download bottom sheet's browser. It feeds each loaded resource and each
 * page start and finish to the sheet's media detector, and keeps the sheet's URL field in step
 * when the sheet's own WebView starts a page. It drops two link schemes and cancels on any SSL
 * error. It shares the sheet's mediaFetcher and referrerUrl state rather than keeping its own.
 */
package ui.home;

import app.titlebar.StrictWebViewClient;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import app.tasks5.WebMediaDetector;

import com.sollevik.feature.browser.ui.view.DownloadBottomSheetView;

public final class BottomSheetWebViewClient
        extends StrictWebViewClient {

    public final DownloadBottomSheetView bottomSheetView;

    public BottomSheetWebViewClient(DownloadBottomSheetView bottomSheetView) {
        this.bottomSheetView = bottomSheetView;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        DownloadBottomSheetView.LOG.debug("onLoadResource, url: " + url);
        WebMediaDetector mediaFetcher = this.bottomSheetView.mediaFetcher;
        if (mediaFetcher != null) {
            // Every subresource URL is offered to the detector, so playlists requested by page
            // scripts are seen even when the page URL itself is not one.
            mediaFetcher.detectM3u8Url(view, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        DownloadBottomSheetView.LOG.debug("onPageFinished, url: " + url + ", view.url: " + view.getUrl());
        this.bottomSheetView.mediaFetcher.onUrlLoaded(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null) {
            if (url.startsWith("fb://") 
                    || url.startsWith("snssdk")) {
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        DownloadBottomSheetView.LOG.debug("==> onPageStarted, url:" + url);
        super.onPageStarted(view, url, favicon);
        DownloadBottomSheetView bottomSheetView = this.bottomSheetView;
        // Only the sheet's own WebView updates the field, and a null URL leaves the text as it
        // was.
        if (view == bottomSheetView.webView && url != null) {
            bottomSheetView.urlEditText.setText(url);
        }
        bottomSheetView.mediaFetcher.onUrlLoading(view, url);
        // Cleared after the detector is told of the new load, so the new page starts with no
        // referrer carried over from the previous one.
        bottomSheetView.referrerUrl = null;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        DownloadBottomSheetView.LOG.debug("onReceivedSslError");
        // cancel() stops the load instead of proceeding past the certificate error.
        handler.cancel();
    }
}
