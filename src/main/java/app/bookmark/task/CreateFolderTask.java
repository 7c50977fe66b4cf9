/*
 * Background task for the folder chooser that inserts a folder row titled title under parentId. It
 * reaches the database through the controller obtained from context, not through the presenter,
 * and posts the insert outcome to the main thread as a ChooseFolderResultNotifier.
 */
package app.bookmark.task;

import android.content.Context;

import app.bookmark.BookmarkController;
import app.lifecycle2.MainThreadHandler;

import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.bookmark.domain.presenter.BookmarkChoosePresenter;

public final class CreateFolderTask implements Runnable {
    public final int parentId;
    public final String title;
    public final Context context;
    public final BookmarkChoosePresenter presenter;

    public CreateFolderTask(
            BookmarkChoosePresenter presenter,
            String title,
            int parentId,
            Context context) {
        this.presenter = presenter;
        this.title = title;
        this.parentId = parentId;
        this.context = context;
    }

    @Override
    public void run() {
        String url = "folder://" + System.currentTimeMillis();
        // Create and update times use wall-clock time, so they stay valid after
        // a reboot.
        long now = System.currentTimeMillis();
        // The create time is now, while the last-visit time comes from a second clock read, so it
        // can be a millisecond or so later.
        BookmarkInfo bookmark = new BookmarkInfo(
                0,
                url,
                title,
                "Folder",
                parentId,
                now,
                System.currentTimeMillis());
        // Any id of 0 or more returned by insertBookmark is reported as success.
        boolean result = BookmarkController.getInstance(context).dao.insertBookmark(bookmark) >= 0;
        MainThreadHandler.post(new ChooseFolderResultNotifier(presenter, result));
    }
}
