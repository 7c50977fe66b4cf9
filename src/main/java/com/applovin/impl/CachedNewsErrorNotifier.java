package com.applovin.impl;

import com.welvelix.thcommon_newsui.domain.presenter.FragmentResponseCallback;
import error.NewsResponseError;

/**
 * Holder of the program's own code, built as {@code new CachedNewsErrorNotifier(n, listener, value)} and posted to the main thread by the
 * news loaders: it switches on n.
 * Case 4: reading the cached news failed; the callback gets the error, as from the cache.
 */
public final class CachedNewsErrorNotifier implements Runnable {
    public final int kind;
    public final FragmentResponseCallback listener;
    public final Object value;

    public CachedNewsErrorNotifier(int kind, FragmentResponseCallback listener, Object value) {
        this.kind = kind;
        this.listener = listener;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                listener.onResponseError(new NewsResponseError(((Exception) value).getMessage()), true);
                return;
        }
    }
}
