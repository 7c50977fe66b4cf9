/*
 * Background task that hands a bookmark to the shared controller's scheduleRemove. It then tells
 * the presenter, on the main thread, through a BookmarkDeletedNotifier that carries the bookmark.
 */
package app.bookmark.task;

import android.content.Context;

import app.bookmark.BookmarkController;
import app.lifecycle2.MainThreadHandler;

import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.bookmark.domain.presenter.BookmarkPresenter;

public final class DeleteBookmarkTask implements Runnable {

    public final BookmarkInfo bookmark;
    public final Context context;
    public final BookmarkPresenter presenter;

    public DeleteBookmarkTask(
            BookmarkPresenter presenter,
            Context context,
            BookmarkInfo bookmark) {
        this.presenter = presenter;
        this.context = context;
        this.bookmark = bookmark;
    }

    @Override
    public void run() {
        BookmarkController controller = BookmarkController.getInstance(context);
        // No row is deleted in this task; the removal is only scheduled, and the notifier is
        // posted right after with no success flag.
        controller.scheduleRemove(bookmark);
        MainThreadHandler.post(new net.pubnative.lite.sdk.views.BookmarkDeletedNotifier(presenter, bookmark));
    }
}
