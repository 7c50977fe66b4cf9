package fallback;

import com.welvelix.thcommon_newsui.domain.presenter.FragmentResponseCallback;
import error.NewsResponseError;

/**
 * Holder of the program's own code, built as {@code new ExceptionRunnable(listener, n)} and posted to the main thread by the
 * news loaders: it switches on n.
 * Case 1: the news response could not be parsed; the callback gets an error.
 */
public final class ExceptionRunnable implements Runnable {
    public final FragmentResponseCallback listener;
    public final int kind;

    public ExceptionRunnable(FragmentResponseCallback listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                listener.onResponseError(new NewsResponseError("parse normal news failed"), false);
                return;
        }
    }
}
