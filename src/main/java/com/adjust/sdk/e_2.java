/*
 * Runs one of four two-argument actions chosen by the kind a. Kinds 0 and 2 pass b and c to static
 * methods elsewhere. Kind 1 shows the result of a bookmark move on the presenter's view. Any other
 * kind resumes a download by its id and then raises that id's failure count by one.
 */
package com.adjust.sdk;

import android.text.TextUtils;

import com.sollevik.feature.bookmark.domain.presenter.BookmarkPresenter;
import com.unity3d.services.store.core.api.Store;

import bookmarkcontract.BookmarkView;
import app.download.retry.RetryCountdownTask;
import app.download.tasks.DownloadManager2;
import app.mvp2.BasePresenter;
import one.browser.video.downloader.web.navigation.R;
import downloadmodel.OptionFlags;

public final class e_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public e_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                ActivityHandler.r((ActivityHandler) b, (AdjustAdRevenue) c);
                break;
            case 1:
                BookmarkPresenter presenter = (BookmarkPresenter) b;
                OptionFlags copyLinkHit = (OptionFlags) c;
                BookmarkView view = (BookmarkView) ((BasePresenter) presenter).view;
                // If the presenter has no view attached, the result is dropped.
                if (view != null) {
                    if (copyLinkHit.enabled) {
                        // A successful move reloads the list shown, so the moved bookmark leaves it.
                        view.loadBookmarksForQuery();
                    } else {
                        String message = copyLinkHit.tag;
                        // A null or empty tag falls back to the fail_to_move text, so a failed
                        // move still shows a message.
                        if (TextUtils.isEmpty(message)) {
                            message = view.getContext().getString(R.string.fail_to_move);
                        }
                        view.showMessage(message);
                    }
                }
                break;
            case 2:
                Store.a((Integer) b, (String) c);
                break;
            default:
                RetryCountdownTask task = (RetryCountdownTask) b;
                Long id = (Long) c;
                // The retry is started before the count is raised. Only the count update runs
                // under the failureCounts lock.
                DownloadManager2.getInstance(task.controller.context)
                                .resumeTask(id);
                // An id with no entry starts at zero, so the first retry stores 1, the next stores
                // 2, and so on.
                synchronized (task.controller.failureCounts) {
                    Integer v;
                    v = task.controller.failureCounts.get(id);
                    if (v == null) {
                        v = 0;
                    }
                    task.controller.failureCounts.put(id, v + 1);
                    return;
                }
        }
    }
}
