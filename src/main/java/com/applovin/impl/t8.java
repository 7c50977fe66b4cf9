package com.applovin.impl;

import com.welvelix.thcommon_newsui.domain.presenter.NewsListResponseCallback;
import error.NewsResponseError;

/**
 * Holder of the program's own code, built as {@code new t8(listener, n)} and posted to the main thread by the
 * news loaders: it switches on n.
 * Case 1: the category response body was empty; the callback gets an error.
 */
public final class t8 implements Runnable {
    public final NewsListResponseCallback listener;
    public final int kind;

    public t8(NewsListResponseCallback listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                listener.onCategoryError(new NewsResponseError("category response is empty"));
                return;
        }
    }
}
