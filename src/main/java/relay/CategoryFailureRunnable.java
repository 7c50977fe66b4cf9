package relay;

import com.welvelix.thcommon_newsui.domain.presenter.NewsListResponseCallback;
import error.NewsNetworkError;

/**
 * Holder of the program's own code, built as {@code new CategoryFailureRunnable(listener, n)} and posted to the main thread by the
 * news loaders: it switches on n.
 * Case 5: the category request failed on the network; the callback gets a network error.
 */
public final class CategoryFailureRunnable implements Runnable {
    public final NewsListResponseCallback listener;
    public final int kind;

    public CategoryFailureRunnable(NewsListResponseCallback listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                listener.onCategoryError(new NewsNetworkError("request news categories failed"));
                return;
        }
    }
}
