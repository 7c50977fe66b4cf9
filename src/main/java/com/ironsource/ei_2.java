package com.ironsource;

import com.sollevik.feature.browser.ui.presenter.FileManagerPresenter;
import com.welvelix.thcommon_newsui.domain.presenter.FragmentResponseCallback;

import java.io.IOException;

import app.view.FileManagerView;
import downloadmodel.TransferCounts;
import error.NewsNetworkError;

/**
 * Holder of the program's own code, built as {@code new ei_2(n, target, argument)} and posted to
 * the main thread: it switches on n.
 * Case 1: app.browser.task.FileManagerLoadTask counted the downloads; the file manager's card shows
 * the counts, unless the presenter has no view any more.
 * Case 4: news.data.NormalNewsResponseCallback, the news request failed on the network; the
 * listener gets a network error (not from the cache).
 */
public final class ei_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public ei_2(int n, Object target, Object argument) {
        this.a = n;
        this.b = target;
        this.c = argument;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 1: {
                FileManagerView view = (FileManagerView) ((FileManagerPresenter) this.b).view;
                if (view != null) {
                    view.showCardItem((TransferCounts) this.c);
                }
                return;
            }
            case 4: {
                IOException error = (IOException) this.c;
                ((FragmentResponseCallback) this.b).onResponseError(new NewsNetworkError(String.valueOf(error.getMessage())), false);
                return;
            }
            default:
                return;
        }
    }
}
