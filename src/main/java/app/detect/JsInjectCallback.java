/*
 * Handles the result of a JavaScript injection into a WebView for a WebMediaDetector, logging
 * success and, with debug on, appending it to the detector's debug log. In background mode it only
 * flags which page is ready; otherwise it queues a task on the shared executor with the detector
 * and view.
 */
package app.detect;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.ironsource.dj_2;

import app.lifecycle2.Logger2;
import app.lifecycle2.TaskExecutor;

public final class JsInjectCallback implements ValueCallback {
    public final WebMediaDetector detector;
    public final WebView webView;

    public JsInjectCallback(WebMediaDetector webMediaDetector, WebView webView) {
        this.detector = webMediaDetector;
        this.webView = webView;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        // The script result must be a String here, or the cast throws.
        String str = (String)obj;
        Logger2 logger = WebMediaDetector.logger;
        logger.debug("injectSpecificJs success");
        if (ConfigHolder.getInstance().settings.debug) {
            this.detector.debugLog.append("injectSpecificJs success").append("\n");
            logger.debug("specificJs evaluatedJavascript Result: " + str);
        }
        if (this.detector.bgMode) {
            // In background mode only mark which page has finished injection
            if (this.webView == this.detector.mainWebView) {
                this.detector.mainPageReady = true;
            } else {
                this.detector.bgPageReady = true;
            }
        } else {
            TaskExecutor.executor.execute(new dj_2(3, this.detector, this.webView));
        }
    }
}
