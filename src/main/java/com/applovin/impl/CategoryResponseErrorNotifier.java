package com.applovin.impl;

import com.welvelix.thcommon_newsui.domain.presenter.NewsListResponseCallback;
import error.NewsResponseError;
import news2.CategoryResponse;

/**
 * Holder of the program's own code, built as {@code new CategoryResponseErrorNotifier(listener, response, message)} and posted to the main thread by the
 * news client.
 * The server answered the category request with an error code; the callback gets its message.
 */
public final class CategoryResponseErrorNotifier implements Runnable {
    public final NewsListResponseCallback listener;
    public final CategoryResponse response;
    public final String message;

    public CategoryResponseErrorNotifier(NewsListResponseCallback listener, CategoryResponse response, String message) {
        this.listener = listener;
        this.response = response;
        this.message = message;
    }

    @Override
    public final void run() {
        listener.onCategoryError(new NewsResponseError(message));
    }
}
