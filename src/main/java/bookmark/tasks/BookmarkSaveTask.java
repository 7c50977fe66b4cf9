/*
 * The id lookup decides the path. A missing bookmark leads to an insert, reported through
 * BookmarkEditFeedbackRunnable mode 0, and an existing one to an update, reported through
 * BookmarkEditResultRunnable mode 0. Each path posts exactly one result to the main thread.
 */
package bookmark.tasks;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.bookmark.BookmarkController;
import app.database.DatabaseAccessor;
import app.log2.MainThreadRunner;
import bookmark.BookmarkDao;

import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.bookmark.domain.presenter.BookmarkEditPresenter;

import java.util.ArrayList;

/**
 * Either inserts a new website bookmark or updates an existing one, then delivers the
 * result to the edit presenter.
 *
 * <p>If the bookmark ID does not exist, inserts a new record; otherwise checks for other
 * bookmarks with the same URL and updates the bookmark only if the URL is unique to it.
 */
public final class BookmarkSaveTask implements Runnable {

    public final BookmarkEditPresenter presenter;
    public final Context context;
    public final int bookmarkId;
    public final String url;
    public final String title;
    public final int folderId;

    public BookmarkSaveTask(BookmarkEditPresenter presenter, Context context, int bookmarkId, String url, String title, int folderId) {
        this.presenter = presenter;
        this.context = context;
        this.bookmarkId = bookmarkId;
        this.url = url;
        this.title = title;
        this.folderId = folderId;
    }

    @Override
    public void run() {
        BookmarkEditPresenter p = this.presenter;
        // Throws NullPointerException before any database work if the presenter is null.
        p.getClass();
        Context ctx = this.context;
        BookmarkController controller = BookmarkController.getInstance(ctx);
        BookmarkInfo existing = controller.database.getBookmarkById(this.bookmarkId);
        String targetUrl = this.url;
        String targetTitle = this.title;
        int targetFolderId = this.folderId;

        boolean success;
        if (existing == null) {
            BookmarkController insertController = BookmarkController.getInstance(ctx);
            insertController.getClass();
            // The new record's type is always "Website", it is placed under folderId, and both
            // timestamps are set from the clock.
            BookmarkInfo newBookmark = new BookmarkInfo(0, targetUrl, targetTitle, "Website", targetFolderId,
                    System.currentTimeMillis(), System.currentTimeMillis());
            // Only a row id above 0 counts as success here, so an id of 0 is reported as failure.
            success = insertController.database.insertBookmark(newBookmark) > 0 ? true : false;
            MainThreadRunner.post(new BookmarkEditFeedbackRunnable(0, p, success));
        } else {
            base.ProgressListener accessor = BookmarkController.getInstance(ctx).database;
            ArrayList duplicates = null;
            Cursor cursor = null;
            // A null URL skips the duplicate query, so duplicates stays null and the update goes
            // ahead.
            if (targetUrl == null) {
                accessor.getClass();
            } else {
                SQLiteDatabase readableDatabase = accessor.dbHelper.getReadableDatabase();
                try {
                    // Fetches every bookmark whose url equals the new URL exactly, including the
                    // one being edited.
                    cursor = readableDatabase.query("one_browser_bookmark", BookmarkDao.getProjection(), "url = ?", new String[]{targetUrl}, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            BookmarkInfo found = BookmarkDao.readBookmark(cursor);
                            // The list is created only on the first match, so null means no
                            // bookmark has this URL.
                            if (duplicates == null) {
                                duplicates = new ArrayList();
                            }
                            duplicates.add(found);
                        } while (cursor.moveToNext());
                    }
                } finally {
                    // Closes the cursor even if reading a row throws.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }

            // When no bookmark uses the URL, the update runs directly and its result is reported.
            if (duplicates == null) {
                success = BookmarkController.getInstance(ctx).updateBookmark(this.bookmarkId, targetFolderId, targetTitle, targetUrl);
            } else {
                BookmarkInfo duplicateBookmark = (BookmarkInfo) duplicates.get(0);
                // The update runs only if exactly one bookmark has the URL and it is this one.
                // Editing id 7 with matches [7] updates, while matches [9] or [7, 9] give false
                // with no update.
                if (duplicates.size() != 1 || duplicateBookmark.id != this.bookmarkId) {
                    success = false;
                } else {
                    success = BookmarkController.getInstance(ctx).updateBookmark(this.bookmarkId, targetFolderId, targetTitle, targetUrl);
                }
            }

            // Update results go to BookmarkEditResultRunnable, unlike inserts, so the view gets
            // onSelectEnd or showSelectAll.
            MainThreadRunner.post(new BookmarkEditResultRunnable(0, p, success));
        }
    }
}
