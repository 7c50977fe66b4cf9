package report;

import error.NewsResponseError;
import news.callback.TopNewsCallback;

/**
 * Holder of the program's own code, built as {@code new TopNewsNullResponseRunnable(listener, n)} and posted to the main thread by the
 * news loaders: it switches on n.
 * Case 5: the top news response could not be read (null); the callback gets an error.
 */
public final class TopNewsNullResponseRunnable implements Runnable {
    public final TopNewsCallback listener;
    public final int kind;

    public TopNewsNullResponseRunnable(TopNewsCallback listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                listener.onTopNewsError(new NewsResponseError("top news response is null"), false);
                return;
        }
    }
}
