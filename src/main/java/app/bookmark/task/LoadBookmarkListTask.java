/*
 * Background loader for one level of the bookmark list. It queries the rows whose parent_id equals
 * parentId, ordered with folders first, then websites, then any other type. Each folder is wrapped
 * in a BookmarkFolderInfo that carries counts of its child folders and websites. Every entry that
 * matches something in the controller's pendingRemoves is dropped. The filtered list goes to the
 * main thread, with the presenter and the constant 2, in an i0_2.
 */
package app.bookmark.task;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.bookmark.BookmarkController;
import app.bookmark.BookmarkFolderPredicate;
import app.bookmark.BookmarkPredicate;
import app.database2.AppDatabaseHelper;
import app.lifecycle2.MainThreadHandler;
import bookmark.data.BookmarkDao;

import com.applovin.impl.mediation.i0_2;
import com.sollevik.feature.bookmark.data.entity.BookmarkFolderInfo;
import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.bookmark.domain.presenter.BookmarkPresenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.locks.Lock;

public final class LoadBookmarkListTask implements Runnable {

    public final int parentId;
    public final BookmarkPresenter presenter;

    public LoadBookmarkListTask(BookmarkPresenter presenter, int parentId) {
        this.presenter = presenter;
        this.parentId = parentId;
    }

    @Override
    public void run() {
        BookmarkController manager = presenter.bookmarkManager;
        Collection pendingRemoves = manager.pendingRemoves;
        Lock pendingRemovesLock = manager.readLock;
        // dataList is what gets posted; bookmarks holds the raw query rows before filtering.
        ArrayList<BookmarkInfo> dataList = new ArrayList<>();
        BookmarkDao dao = manager.dao;
        ArrayList<BookmarkInfo> bookmarks = new ArrayList<>();
        // A readable database is enough, since this task only runs queries.
        SQLiteDatabase db = ((AppDatabaseHelper) dao.dbHelper).getReadableDatabase();
        Cursor cursor = null;
        try {
            String selection = "parent_id = ?";
            String[] selectionArgs = {String.valueOf(parentId)};
            // No search keyword is passed here, so the name filter is never applied
            if (!TextUtils.isEmpty(null)) {
                selection = "name LIKE ?";
                selectionArgs = new String[]{"%null%"};
            }
            // The CASE expression ranks Folder as 1, Website as 2 and anything else as 3, so
            // sorting on it lists folders first. Rows with the same rank come in whatever order
            // SQLite returns them.
            cursor = db.query("one_browser_bookmark", BookmarkDao.getBookmarkColumns(), selection, selectionArgs, null, null,
                    "CASE type WHEN 'Folder' THEN 1 WHEN 'Website' THEN 2 ELSE 3 END");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        bookmarks.add(BookmarkDao.cursorToBookmark(cursor));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        for (BookmarkInfo bookmarkInfo : bookmarks) {
            if ("Folder".equals(bookmarkInfo.type)) {
                // Two extra count queries run for each folder, so the cost grows with the number
                // of folders listed.
                int nFolders = dao.countFolders(bookmarkInfo.id);
                int nWebsites = dao.countWebsites(bookmarkInfo.id);
                BookmarkFolderInfo folderInfo = new BookmarkFolderInfo(
                        bookmarkInfo.id,
                        bookmarkInfo.url,
                        bookmarkInfo.title,
                        bookmarkInfo.type,
                        bookmarkInfo.parentId,
                        bookmarkInfo.createTimeUtc,
                        bookmarkInfo.lastVisitTimeUtc);
                folderInfo.folderCount = nFolders;
                folderInfo.websiteCount = nWebsites;
                // pendingRemoves is shared with the controller, so it is read only while the
                // controller's read lock is held; the lock is taken and released once per item.
                pendingRemovesLock.lock();
                try {
                    // A folder is kept only when no pending-remove entry matches the predicate
                    // built from it; non-folders get the same test with BookmarkPredicate below.
                    if (!pendingRemoves.stream().anyMatch(new BookmarkFolderPredicate(folderInfo))) {
                        dataList.add(folderInfo);
                    }
                } finally {
                    pendingRemovesLock.unlock();
                }
            } else {
                pendingRemovesLock.lock();
                try {
                    if (!pendingRemoves.stream().anyMatch(new BookmarkPredicate(bookmarkInfo))) {
                        dataList.add(bookmarkInfo);
                    }
                } finally {
                    pendingRemovesLock.unlock();
                }
            }
        }
        MainThreadHandler.post(new i0_2(2, presenter, dataList));
    }
}
