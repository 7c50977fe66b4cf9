/*
 * Loads the rows of one parent folder for the bookmark presenter. It queries the bookmark table
 * for rows with the given parent_id, sorted by type, and builds them into entities. Each folder
 * becomes a BookmarkFolderInfo with child counts, and each other row stays a BookmarkInfo. Each
 * item is dropped when any element of the controller's reloadTrigger collection matches it,
 * checked under the controller's lock. The filtered list is posted with code 2 and the presenter
 * to the main thread.
 */
package bookmark.tasks;

import app.dispatch4.DispatchTask2;
import app.bookmark.BookmarkController;
import app.bookmark.BookmarkEqualsPredicate;
import app.bookmark.BookmarkInFolderPredicate;
import app.log2.MainThreadRunner;
import bookmark.BookmarkDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.sollevik.feature.bookmark.data.entity.BookmarkFolderInfo;
import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.bookmark.domain.presenter.BookmarkPresenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.locks.Lock;

/**
 * Loads the bookmark list for a given parent folder and delivers it to the presenter.
 */
public final class BookmarkListLoadTask implements Runnable {

    public final BookmarkPresenter presenter;
    public final int parentId;

    public BookmarkListLoadTask(BookmarkPresenter presenter, int parentId) {
        this.presenter = presenter;
        this.parentId = parentId;
    }

    @Override
    public void run() {
        BookmarkPresenter p = this.presenter;
        BookmarkController controller = p.bookmarkManager;
        int parent = this.parentId;
        controller.getClass();
        ArrayList result = new ArrayList();
        BookmarkDao dao = controller.database;
        dao.getClass();
        ArrayList rows = new ArrayList();
        SQLiteDatabase readableDatabase = dao.helper.getReadableDatabase();
        Cursor cursor = null;

        try {
            // The parent id is bound as a string argument for the parent_id = ? clause, so parent
            // 5 becomes "5".
            String[] args = {String.valueOf(parent)};
            String query;
            if (!TextUtils.isEmpty(null)) { // search filter is always null here
                args = new String[]{"%null%"};
                query = "name LIKE ?";
            } else {
                query = "parent_id = ?";
            }
            // The CASE expression sorts folders first, then websites, then any other type. Row
            // order within each group is left to the database.
            cursor = readableDatabase.query("one_browser_bookmark", BookmarkDao.getProjection(), query, args, null, null,
                "CASE type WHEN 'Folder' THEN 1 WHEN 'Website' THEN 2 ELSE 3 END");
            // A null cursor or a cursor with no rows leaves rows empty, and an empty list is still
            // posted.
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        rows.add(BookmarkDao.readBookmark(cursor));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } finally {
            // Closes the cursor even when readBookmark throws in the middle of the loop.
            if (cursor != null) {
                cursor.close();
            }
        }

        for (Object obj : rows) {
            BookmarkInfo bookmark = (BookmarkInfo) obj;
            // Only an exact, case-sensitive "Folder" type gets counts and the folder-info wrapper.
            boolean isFolder = "Folder".equals(bookmark.type);
            Collection reloadTrigger = controller.reloadTrigger;
            Lock lock = controller.lock;
            if (isFolder) {
                // Every folder row adds two queries, one for sub-folders and one for websites.
                int folderCount = dao.countFolders(bookmark.id);
                int websiteCount = dao.countWebsites(bookmark.id);
                long createdAt = bookmark.createTimeUtc;
                long updatedAt = bookmark.lastVisitTimeUtc;
                BookmarkFolderInfo folder = new BookmarkFolderInfo(bookmark.id, bookmark.url, bookmark.title, bookmark.type, bookmark.parentId, createdAt, updatedAt);
                folder.folderCount = folderCount;
                folder.websiteCount = websiteCount;
                // The lock is held only for one item's check, not for the whole loop, so
                // reloadTrigger can change between items.
                lock.lock();
                try {
                    // A folder is dropped when any reloadTrigger element matches the
                    // BookmarkInFolderPredicate built from it.
                    if (!reloadTrigger.stream().anyMatch(new BookmarkInFolderPredicate(folder))) {
                        result.add(folder);
                    }
                } finally {
                    lock.unlock();
                }
            } else {
                lock.lock();
                try {
                    // A non-folder row is dropped when any reloadTrigger element matches the
                    // BookmarkEqualsPredicate built from it.
                    if (!reloadTrigger.stream().anyMatch(new BookmarkEqualsPredicate(bookmark))) {
                        result.add(bookmark);
                    }
                } finally {
                    lock.unlock();
                }
            }
        }

        MainThreadRunner.post(new DispatchTask2(2, p, result));
    }
}
