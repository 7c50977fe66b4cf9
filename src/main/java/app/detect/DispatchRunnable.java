/*
 * Holds an integer selector plus an untyped target and argument, and run() casts both according to
 * the selector. Selector 0 forwards a detected image list to the detector's listener. Selector 1
 * refreshes a browser view's home widgets. Any other value runs the target as a Runnable and
 * reports the outcome through the argument's completer. Callers must pair each selector with the
 * matching object types, or run() throws ClassCastException.
 */
package app.detect;

import android.text.TextUtils;

import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;

import app.view.BrowserView;

import app.mediainfo.ImageListResult;
import app.tasks5.WebMediaDetector;
import media.M3u8Utils;
import app.lifecycle2.ErrorReporter;
import app.analytics.EventTracker;
import app.download.tasks.ImagePreDownloadController;
import app.lifecycle2.Logger2;
import concurrency.TaskCompleter;
import executors.TaskWrapper;

public final class DispatchRunnable implements Runnable {

    // Selects which of the tasks below run() performs
    public final int type;

    /**
     * Cast in run() to a different type for each selector, so its type depends on type.
     */
    public final Object target;

    public final Object argument;

    public DispatchRunnable(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int currentType = this.type;
        Object argument = this.argument;
        Object target = this.target;
        switch (currentType) {
            case 0:
                WebMediaDetector.ImageDownloadJsBridge imageJsBridge = (WebMediaDetector.ImageDownloadJsBridge) target;
                ImageListResult imageListResult = (ImageListResult) argument;
                WebMediaDetector webMediaDetector = imageJsBridge.detector;
                // The page URL is recorded whenever it is non-empty, even when no images were
                // found.
                if (!TextUtils.isEmpty(imageListResult.pageUrl)) {
                    M3u8Utils.recordUrl(imageListResult.pageUrl);
                }
                // Both conditions are required; an empty image list or a missing listener skips
                // both the tracking event and the callback.
                if (!imageListResult.images.isEmpty() && webMediaDetector.listener != null) {
                    ErrorReporter.getInstance().getClass();
                    EventTracker.getInstance().trackEvent("web_image_detected", null);
                    webMediaDetector.listener.onImageFetched(imageListResult);
                }
                break;
            case 1:
                WebBrowserTabPresenter webBrowserTabPresenter = (WebBrowserTabPresenter) target;
                ImagePreDownloadController.ImageUrlKey imageUrlKey = (ImagePreDownloadController.ImageUrlKey) argument;
                Logger2 logger2 = WebBrowserTabPresenter.LOG;
                BrowserView browserView = (BrowserView) webBrowserTabPresenter.view;
                // The refresh happens only when the presenter currently has a view and a key was
                // supplied.
                if (browserView != null && imageUrlKey != null) {
                    browserView.refreshHomeWidgets();
                }
                break;
            // For example, selector 2 with a Runnable target completes with a null result on a
            // normal return. An Exception is passed to setException instead of propagating, while
            // an Error is not caught.
            default:
                TaskCompleter taskCompleter = ((TaskWrapper) argument).completer;
                Runnable runnable = (Runnable) target;
                try {
                    runnable.run();
                    taskCompleter.setResult(null);
                    break;
                } catch (Exception e) {
                    taskCompleter.setException(e);
                    break;
                }
        }
    }
}
