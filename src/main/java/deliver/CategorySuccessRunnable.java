package deliver;

import com.welvelix.thcommon_newsui.domain.presenter.NewsListResponseCallback;
import news2.CategoryData;

/**
 * Holder of the program's own code, built as {@code new CategorySuccessRunnable(n, listener, value)} and posted to the main thread by the
 * news loaders: it switches on n.
 * Case 4: the news categories came from the network; the callback gets them.
 */
public final class CategorySuccessRunnable implements Runnable {
    public final int kind;
    public final NewsListResponseCallback listener;
    public final Object value;

    public CategorySuccessRunnable(int kind, NewsListResponseCallback listener, Object value) {
        this.kind = kind;
        this.listener = listener;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                listener.onCategoriesSuccess((CategoryData) value, false);
                return;
        }
    }
}
