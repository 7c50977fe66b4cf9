/*
 * Background task that looks up one bookmark by id through the controller for context. It posts
 * the bookmark, with the presenter and the constant 2, to the main thread in a j0_2.
 */
package app.bookmark.task;

import android.content.Context;

import app.bookmark.BookmarkController;
import app.lifecycle2.MainThreadHandler;

import com.applovin.impl.mediation.j0_2;
import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.bookmark.domain.presenter.BookmarkPresenter;

public final class LoadBookmarkCallbackTask implements Runnable {

    public final int bookmarkId;
    public final Context context;
    public final BookmarkPresenter presenter;

    public LoadBookmarkCallbackTask(
            BookmarkPresenter presenter,
            Context context,
            int bookmarkId) {
        this.presenter = presenter;
        this.context = context;
        this.bookmarkId = bookmarkId;
    }

    @Override
    public void run() {
        BookmarkController controller = BookmarkController.getInstance(context);
        // No null check is done here; whatever getBookmarkById returns is posted as is.
        BookmarkInfo bookmark = controller.dao.getBookmarkById(bookmarkId);
        MainThreadHandler.post(new j0_2(2, presenter, bookmark));
    }
}
