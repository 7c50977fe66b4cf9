/*
 * Background task for the folder chooser that reads one bookmark by id. It posts the bookmark,
 * together with the presenter and the constant 4, to the main thread in a
 * BookmarkFolderTitleShower.
 */
package app.bookmark.task;

import android.content.Context;

import app.bookmark.BookmarkController;
import app.lifecycle2.MainThreadHandler;

import com.ironsource.BookmarkFolderTitleShower;
import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.bookmark.domain.presenter.BookmarkChoosePresenter;

public final class LoadBookmarkTask implements Runnable {

    public final int bookmarkId;
    public final Context context;
    public final BookmarkChoosePresenter presenter;

    public LoadBookmarkTask(
            BookmarkChoosePresenter presenter,
            Context context,
            int bookmarkId) {
        this.presenter = presenter;
        this.context = context;
        this.bookmarkId = bookmarkId;
    }

    @Override
    public void run() {
        // A missing id yields whatever getBookmarkById returns for it, and that value is posted
        // without a check.
        BookmarkInfo bookmark = BookmarkController.getInstance(context).dao.getBookmarkById(bookmarkId);
        MainThreadHandler.post(new BookmarkFolderTitleShower(4, presenter, bookmark));
    }
}
