package com.applovin.impl.adview;

import error.NewsResponseError;

import news.callback.TopNewsCallback;

/**
 * Holder of the program's own code, built as {@code new TopNewsParseErrorNotifier(listener, n)} and posted to the main
 * thread by the news client: it switches on n.
 * Case 6: the top news response could not be parsed or cached; the callback gets an error.
 */
public final class TopNewsParseErrorNotifier implements Runnable {
    public final TopNewsCallback listener;
    public final int kind;

    public TopNewsParseErrorNotifier(TopNewsCallback listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                listener.onTopNewsError(new NewsResponseError("parse top news failed"), false);
                return;
        }
    }
}
