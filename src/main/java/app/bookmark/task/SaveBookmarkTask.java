/*
 * Background save for the bookmark edit screen. When bookmarkId names an existing row, the task
 * updates that row through the controller, unless the URL already belongs to a different bookmark,
 * and then posts an EditBookmarkResultNotifier. When no such row exists, it inserts a new Website
 * bookmark and posts an AddBookmarkResultNotifier.
 */
package app.bookmark.task;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.bookmark.BookmarkController;
import app.database2.AppDatabaseHelper;
import app.lifecycle2.MainThreadHandler;
import bookmark.data.BookmarkDao;

import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.bookmark.domain.presenter.BookmarkEditPresenter;

import java.util.ArrayList;

public final class SaveBookmarkTask implements Runnable {

    public final int bookmarkId;
    public final String url;
    public final String title;
    public final int parentId;
    public final Context context;
    public final BookmarkEditPresenter presenter;

    public SaveBookmarkTask(
            BookmarkEditPresenter presenter,
            Context context,
            int bookmarkId,
            String url,
            String title,
            int parentId) {
        this.presenter = presenter;
        this.context = context;
        this.bookmarkId = bookmarkId;
        this.url = url;
        this.title = title;
        this.parentId = parentId;
    }

    @Override
    public void run() {
        BookmarkController controller = BookmarkController.getInstance(context);
        BookmarkInfo bookmarkInfo = controller.dao.getBookmarkById(bookmarkId);
        // Whether this row exists decides both between update and insert and which notifier type
        // is posted.
        if (bookmarkInfo != null) {
            BookmarkDao dao = BookmarkController.getInstance(context).dao;
            ArrayList<BookmarkInfo> bookmarkInfoList = null;
            // A null url skips the duplicate lookup, so the list stays null and the update goes
            // ahead.
            if (url != null) {
                SQLiteDatabase db = ((AppDatabaseHelper) dao.dbHelper).getReadableDatabase();
                Cursor cursor = null;
                try {
                    // Matching is on the exact url text, across every parent folder.
                    cursor = db.query("one_browser_bookmark", BookmarkDao.getBookmarkColumns(), "url = ?", new String[]{url},
                            null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            BookmarkInfo sameUrlBookmark = BookmarkDao.cursorToBookmark(cursor);
                            if (bookmarkInfoList == null) {
                                bookmarkInfoList = new ArrayList<>();
                            }
                            bookmarkInfoList.add(sameUrlBookmark);
                        } while (cursor.moveToNext());
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            // The result stays false when two or more rows share the url.
            boolean result = false;
            if (bookmarkInfoList == null) {
                result = BookmarkController.getInstance(context)
                        .updateBookmark(bookmarkId, parentId, title, url);
            } else if (bookmarkInfoList.size() == 1) {
                BookmarkInfo apiBookmark = bookmarkInfoList.get(0);
                // A single match is accepted only if it is this bookmark. For example, editing id
                // 4 with a url already held by id 9 yields false and showEditFailure, while id 4
                // matching itself is updated.
                if (apiBookmark.id == bookmarkId) {
                    result = BookmarkController.getInstance(context)
                            .updateBookmark(bookmarkId, parentId, title, url);
                } else {
                    result = false;
                }
            }
            MainThreadHandler.post(new EditBookmarkResultNotifier(presenter, result));
            return;
        }
        BookmarkController addController = BookmarkController.getInstance(context);
        // The two timestamps read the clock separately, so the second can be slightly later.
        BookmarkInfo newBookmarkInfo = new BookmarkInfo(0, url, title, "Website", parentId,
                System.currentTimeMillis(), System.currentTimeMillis());
        // Success here needs an id strictly greater than 0.
        boolean added = addController.dao.insertBookmark(newBookmarkInfo) > 0;
        MainThreadHandler.post(new AddBookmarkResultNotifier(presenter, added));
    }
}
