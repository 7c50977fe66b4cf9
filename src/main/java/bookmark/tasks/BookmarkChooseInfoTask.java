/*
 * Looks up one bookmark by id through the controller's database and posts the result with code 8
 * and the choose presenter to the main thread.
 */
package bookmark.tasks;

import android.content.Context;

import app.bookmark.BookmarkController;
import app.dispatch4.DispatchRunnable8;
import app.log2.MainThreadRunner;

import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.bookmark.domain.presenter.BookmarkChoosePresenter;

/**
 * Fetches a single bookmark by ID and posts it back to the bookmark choose presenter.
 */
public final class BookmarkChooseInfoTask implements Runnable {

    public final BookmarkChoosePresenter presenter;
    public final Context context;
    public final int bookmarkId;

    public BookmarkChooseInfoTask(BookmarkChoosePresenter presenter, Context context, int bookmarkId) {
        this.presenter = presenter;
        this.context = context;
        this.bookmarkId = bookmarkId;
    }

    @Override
    public void run() {
        BookmarkChoosePresenter p = this.presenter;
        // Throws NullPointerException before the lookup if the presenter is null.
        p.getClass();
        BookmarkInfo target = BookmarkController.getInstance(this.context).database.getBookmarkById(this.bookmarkId);
        // Whatever the lookup returned is passed on as it is, with no check for a missing
        // bookmark.
        MainThreadRunner.post(new DispatchRunnable8(8, p, target));
    }
}
