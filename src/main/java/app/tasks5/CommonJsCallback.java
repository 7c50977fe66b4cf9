/*
 * Handles the result of evaluating the common script in a WebView of a WebMediaDetector. It logs
 * success, adding the page URL and the script result when the debug setting is on. It then marks
 * that WebView ready, setting bgWebViewReady for the detector's background WebView and
 * webViewReady for any other. Finally it drains the URL queue that belongs to the same WebView and
 * hands the drained URLs to WebMediaDetector.injectM3u8Urls for that WebView.
 */
package app.tasks5;

import app.callback.DispatchHelper;
import app.lifecycle2.Logger2;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.example.mediadetect.BgDetectWebView;

import java.util.ArrayList;

public final class CommonJsCallback implements ValueCallback {
    public final WebMediaDetector detector;
    public final WebView webView;

    public CommonJsCallback(WebMediaDetector webMediaDetector, WebView webView) {
        this.detector = webMediaDetector;
        this.webView = webView;
    }

    @Override
    public final void onReceiveValue(Object value) {
        ArrayList list;
        WebMediaDetector detector = this.detector;
        WebView webView = this.webView;
        String str = (String) value;
        Logger2 logger = WebMediaDetector.logger;
        logger.debug("injectCommonJs success");
        if (app.detect.ConfigHolder.getInstance().settings.debug) {
            detector.debugLog.append("injectCommonJs success, url:").append(webView.getUrl()).append("\n");
            DispatchHelper.appendAndReport(new StringBuilder("commonJs evaluatedJavascript Result: "), str, logger);
        }
        BgDetectWebView bgWebView = detector.bgWebView;
        if (webView == bgWebView) {
            detector.bgWebViewReady = true;
        } else {
            detector.webViewReady = true;
        }
        // take the URLs queued for this WebView while its script was not ready yet
        if (webView == bgWebView) {
            // Copying and clearing under one lock on the queue makes them a single step for any
            // other code that holds the same lock.
            synchronized (detector.pendingBgUrls) {
                list = new ArrayList(detector.pendingBgUrls);
                detector.pendingBgUrls.clear();
            }
        } else {
            synchronized (detector.pendingUrls) {
                list = new ArrayList(detector.pendingUrls);
                detector.pendingUrls.clear();
            }
        }
        WebMediaDetector.injectM3u8Urls(webView, list);
    }
}
