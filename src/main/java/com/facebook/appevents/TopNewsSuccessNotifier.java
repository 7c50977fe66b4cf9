package com.facebook.appevents;

import news.callback.TopNewsCallback;
import news2.ArticleListData;

/**
 * Holder of the program's own code, built as {@code new TopNewsSuccessNotifier(n, listener, value)} and posted to the main thread by the
 * news loaders: it switches on n.
 * Case 3: a page of top news came from the network; the callback gets it.
 */
public final class TopNewsSuccessNotifier implements Runnable {
    public final int kind;
    public final TopNewsCallback listener;
    public final Object value;

    public TopNewsSuccessNotifier(int kind, TopNewsCallback listener, Object value) {
        this.kind = kind;
        this.listener = listener;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                listener.onTopNewsSuccess((ArticleListData) value, false);
                return;
        }
    }
}
