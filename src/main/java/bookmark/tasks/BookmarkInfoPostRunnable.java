/*
 * Reads one bookmark by id through the controller's dao field and posts the result with code 6 and
 * the bookmark presenter to the main thread.
 */
package bookmark.tasks;

import android.content.Context;

import app.bookmark.BookmarkController;
import app.dispatch3.DispatchRunnable;
import app.log2.MainThreadRunner;

import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.bookmark.domain.presenter.BookmarkPresenter;

/**
 * Fetches a {@link BookmarkInfo} entity from the database and posts the UI callback.
 */
public final class BookmarkInfoPostRunnable implements Runnable {

    public final BookmarkPresenter presenter;
    public final Context context;
    public final int bookmarkId;

    public BookmarkInfoPostRunnable(BookmarkPresenter presenter, Context context, int bookmarkId) {
        this.presenter = presenter;
        this.context = context;
        this.bookmarkId = bookmarkId;
    }

    @Override
    public void run() {
        BookmarkPresenter p = this.presenter;
        // Throws NullPointerException before the query if the presenter is null.
        p.getClass();
        BookmarkInfo bookmarkInfo = BookmarkController.getInstance(this.context)
                .dao
                .getBookmarkById(this.bookmarkId);
        // The lookup result is posted unchanged, with no check for a missing bookmark.
        MainThreadRunner.post(new DispatchRunnable(6, p, bookmarkInfo));
    }
}
