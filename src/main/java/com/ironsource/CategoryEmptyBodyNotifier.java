package com.ironsource;

import com.welvelix.thcommon_newsui.domain.presenter.NewsListResponseCallback;
import error.NewsResponseError;

/**
 * Holder of the program's own code, built as {@code new CategoryEmptyBodyNotifier(n, listener, value)} and posted to the main thread by the
 * news loaders: it switches on n.
 * Case 1: the category response had no body; the callback gets an error.
 */
public final class CategoryEmptyBodyNotifier implements Runnable {
    public final int kind;
    public final NewsListResponseCallback listener;
    public final Object value;

    public CategoryEmptyBodyNotifier(int kind, NewsListResponseCallback listener, Object value) {
        this.kind = kind;
        this.listener = listener;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                listener.onCategoryError(new NewsResponseError("category response body is null"));
                return;
        }
    }
}
