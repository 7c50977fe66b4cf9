package com.applovin.impl.sdk;

import com.welvelix.thcommon_newsui.domain.presenter.NewsListResponseCallback;
import news2.CategoryData;

/**
 * Holder of the program's own code, built as {@code new CachedCategoriesNotifier(n, listener, value)} and posted to the main thread by the
 * news loaders: it switches on n.
 * Case 3: offline, the news categories came from the cache; the callback gets them.
 */
public final class CachedCategoriesNotifier implements Runnable {
    public final int kind;
    public final NewsListResponseCallback listener;
    public final Object value;

    public CachedCategoriesNotifier(int kind, NewsListResponseCallback listener, Object value) {
        this.kind = kind;
        this.listener = listener;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                listener.onCategoriesSuccess((CategoryData) value, true);
                return;
        }
    }
}
