package com.applovin.impl.adview;

import android.net.Uri;

import app.lifecycle2.MainThreadHandler;
import app.media.DownloadMediaUtils;
import app.util.SystemUtils;
import app.view.FileBrowserView;
import com.sollevik.feature.browser.ui.presenter.FileBrowserPresenter;
import error.NewsNetworkError;

import news.callback.TopNewsCallback;

import java.io.File;
import java.util.ArrayList;

/**
 * Holder of the program's own code, built as {@code new q_2(n, listener, value)}: it switches on n.
 * Case 2: run on the worker by FileBrowserPresenter.showBatch (value is the list of file paths):
 * the paths become file URIs, and on the main thread the view shares them, or reports a failed
 * share when there is none.
 * Case 5: posted to the main thread by the news client; the top news request failed on the
 * network (value is the IOException), and the callback gets a network error.
 */
public final class q_2 implements Runnable {
    public final int kind;
    public final Object listener;
    public final Object value;

    public q_2(int kind, Object listener, Object value) {
        this.kind = kind;
        this.listener = listener;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                final FileBrowserPresenter presenter = (FileBrowserPresenter) listener;
                FileBrowserView view = presenter.view;
                if (view == null) {
                    return;
                }
                final ArrayList<Uri> uris = new ArrayList<>();
                for (Object path : (ArrayList) value) {
                    uris.add(SystemUtils.getFileUri(view.getContext(), new File((String) path)));
                }
                MainThreadHandler.post(() -> {
                    FileBrowserView current = presenter.view;
                    if (current == null) {
                        return;
                    }
                    if (uris.isEmpty()) {
                        current.setBusy(false);
                    } else {
                        DownloadMediaUtils.shareFiles(current.getContext(), uris);
                    }
                });
                return;
            }
            default:
                ((TopNewsCallback) listener).onTopNewsError(new NewsNetworkError(String.valueOf(((Exception) value).getMessage())), false);
                return;
        }
    }
}
