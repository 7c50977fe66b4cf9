package handlers;

import com.sollevik.feature.browser.ui.presenter.ResponseErrorHandler;

import app.view.BrowserView;

/**
 * Holder of the program's own code, built as {@code new ErrorHandlingTask(target, n)} and posted to
 * the main thread: it switches on n.
 * Case 6: ResponseErrorHandler, the browser home's weather request failed; the view shows no
 * weather, unless the tab presenter has no view any more.
 */
public final class ErrorHandlingTask implements Runnable {
    public final Object target;
    public final int kind;

    public ErrorHandlingTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 6: {
                BrowserView view = (BrowserView) ((ResponseErrorHandler) this.target).presenter.view;
                if (view != null) {
                    view.showWeather(null);
                }
                return;
            }
            default:
                return;
        }
    }
}
