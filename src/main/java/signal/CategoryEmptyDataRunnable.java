package signal;

import com.welvelix.thcommon_newsui.domain.presenter.NewsListResponseCallback;
import error.NewsResponseError;

/**
 * Holder of the program's own code, built as {@code new CategoryEmptyDataRunnable(listener, n)} and posted to the main thread by the
 * news loaders: it switches on n.
 * Case 2: the category response carried no data; the callback gets an error.
 */
public final class CategoryEmptyDataRunnable implements Runnable {
    public final NewsListResponseCallback listener;
    public final int kind;

    public CategoryEmptyDataRunnable(NewsListResponseCallback listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                listener.onCategoryError(new NewsResponseError("news category data is null"));
                return;
        }
    }
}
