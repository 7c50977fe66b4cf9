/*
 * Handles the result of evaluating the specific script in a WebView of a WebMediaDetector. After
 * logging, behaviour depends on the detector's useBgMode. When it is off, a DispatchRunnable built
 * with 26, the detector and this WebView is queued on BackgroundExecutor, and no ready flag is
 * touched. When it is on, the ready flag is set instead: webViewReady for the detector's main
 * WebView and bgWebViewReady for any other.
 */
package app.tasks5;

import app.dispatch3.DispatchRunnable;
import app.log2.BackgroundExecutor;
import app.lifecycle2.Logger2;

import android.webkit.ValueCallback;
import android.webkit.WebView;

public final class SpecificJsCallback implements ValueCallback {
    public final WebMediaDetector detector;
    public final WebView webView;

    public SpecificJsCallback(WebMediaDetector webMediaDetector, WebView webView) {
        this.detector = webMediaDetector;
        this.webView = webView;
    }

    @Override
    public final void onReceiveValue(Object value) {
        String str = (String) value;
        WebMediaDetector detector = this.detector;
        Logger2 logger = WebMediaDetector.logger;
        logger.debug("injectSpecificJs success");
        if (app.detect.ConfigHolder.getInstance().settings.debug) {
            detector.debugLog.append("injectSpecificJs success").append("\n");
            logger.debug("specificJs evaluatedJavascript Result: " + str);
        }
        boolean useBgMode = detector.useBgMode;
        WebView webView = this.webView;
        if (!useBgMode) {
            BackgroundExecutor.executor.execute(new DispatchRunnable(26,detector,webView));
            return;
        }
        if (webView == detector.webView) {
            detector.webViewReady = true;
        } else {
            detector.bgWebViewReady = true;
        }
    }
}
