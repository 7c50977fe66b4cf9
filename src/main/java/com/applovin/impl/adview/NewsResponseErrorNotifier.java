package com.applovin.impl.adview;

import com.welvelix.thcommon_newsui.domain.presenter.FragmentResponseCallback;
import error.NewsResponseError;
import news2.NewsListResponse;

/**
 * Holder of the program's own code, built as {@code new NewsResponseErrorNotifier(listener, response, message)} and posted to the main thread by the
 * news client.
 * The server answered the news request with an error code; the callback gets its message.
 */
public final class NewsResponseErrorNotifier implements Runnable {
    public final FragmentResponseCallback listener;
    public final NewsListResponse response;
    public final String message;

    public NewsResponseErrorNotifier(FragmentResponseCallback listener, NewsListResponse response, String message) {
        this.listener = listener;
        this.response = response;
        this.message = message;
    }

    @Override
    public final void run() {
        listener.onResponseError(new NewsResponseError(message), false);
    }
}
