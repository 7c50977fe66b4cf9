/*
 * Background task that inserts a new folder row titled title under parentId through the
 * presenter's own bookmark manager. It then posts the outcome to the main thread as a
 * DeleteResultNotifier, whose success path calls onSearchCleared on the list view and whose
 * failure path calls showFailure.
 */
package app.bookmark.task;

import app.lifecycle2.MainThreadHandler;

import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.bookmark.domain.presenter.BookmarkPresenter;

public final class CreateFolderPresenterTask implements Runnable {
    public final int parentId;
    public final String title;
    public final BookmarkPresenter presenter;

    public CreateFolderPresenterTask(
            BookmarkPresenter presenter,
            String title,
            int parentId) {
        this.presenter = presenter;
        this.title = title;
        this.parentId = parentId;
    }

    @Override
    public void run() {
        String url = "folder://" + System.currentTimeMillis();
        long now = System.currentTimeMillis();
        BookmarkInfo bookmark = new BookmarkInfo(
                0,
                url,
                title,
                "Folder",
                parentId,
                now,
                now);
        // An id of 0 or more from insertBookmark counts as success; a negative id is failure.
        boolean result = presenter.bookmarkManager.dao.insertBookmark(bookmark) >= 0;
        MainThreadHandler.post(new DeleteResultNotifier(presenter, result));
    }
}
