package com.applovin.impl.adview;

import error.NewsNetworkError;

import news.callback.TopNewsCallback;

/**
 * Holder of the program's own code, built as {@code new q_2(n, listener, value)} and posted to the
 * main thread by the news client: it switches on n.
 * Case 5: the top news request failed on the network (value is the IOException); the callback gets
 * a network error.
 */
public final class q_2 implements Runnable {
    public final int kind;
    public final TopNewsCallback listener;
    public final Object value;

    public q_2(int kind, TopNewsCallback listener, Object value) {
        this.kind = kind;
        this.listener = listener;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                listener.onTopNewsError(new NewsNetworkError(String.valueOf(((Exception) value).getMessage())), false);
                return;
        }
    }
}
