package relay;

import com.welvelix.thcommon_newsui.domain.presenter.NewsListResponseCallback;
import error.NewsResponseError;

/**
 * Holder of the program's own code, built as {@code new FailureRunnable(n, listener, value)} and posted to the main thread by the
 * news loaders: it switches on n.
 * Case 2: reading the cached categories failed; the callback gets the error.
 */
public final class FailureRunnable implements Runnable {
    public final int kind;
    public final NewsListResponseCallback listener;
    public final Object value;

    public FailureRunnable(int kind, NewsListResponseCallback listener, Object value) {
        this.kind = kind;
        this.listener = listener;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                listener.onCategoryError(new NewsResponseError(((Exception) value).getMessage()));
                return;
        }
    }
}
