/*
 * Background task that works out the heading for the edit screen. The heading is the title of
 * folder bookmarkId, or the bookmarks string resource when no such row exists. It also counts that
 * folder's child folders and websites, and posts everything to the main thread as an
 * EditTitleResultNotifier.
 */
package app.bookmark.task;

import android.content.Context;

import app.bookmark.BookmarkController;
import app.lifecycle2.MainThreadHandler;

import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.bookmark.domain.presenter.BookmarkEditPresenter;

import one.browser.video.downloader.web.navigation.R;

public final class LoadEditTitleTask implements Runnable {

    public final int bookmarkId;
    public final Context context;
    public final BookmarkEditPresenter presenter;

    public LoadEditTitleTask(
            BookmarkEditPresenter presenter,
            Context context,
            int bookmarkId) {
        this.presenter = presenter;
        this.context = context;
        this.bookmarkId = bookmarkId;
    }

    @Override
    public void run() {
        BookmarkController controller = BookmarkController.getInstance(context);
        BookmarkInfo bookmark = controller.dao.getBookmarkById(bookmarkId);
        String name;
        int folderId;
        // An unknown id falls back to folder id -1. For example, id 42 with no row gives the
        // resource name, id -1 and the counts taken under -1.
        if (bookmark == null) {
            name = context.getString(R.string.bookmarks);
            folderId = -1;
        } else {
            name = bookmark.title;
            folderId = bookmarkId;
        }
        int nWebsites = BookmarkController.getInstance(context).dao.countWebsites(folderId);
        int nFolders = BookmarkController.getInstance(context).dao.countFolders(folderId);
        // After the id and name, the counts are passed with folders first, then websites.
        MainThreadHandler.post(new EditTitleResultNotifier(
                presenter,
                folderId,
                name,
                nFolders,
                nWebsites));
    }
}
