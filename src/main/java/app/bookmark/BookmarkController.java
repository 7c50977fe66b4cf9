/*
 * Reads, updates and deletes bookmark rows through one shared BookmarkDao, with deletions deferred
 * so they can be undone. scheduleRemove first applies any removal still waiting, then queues the
 * given bookmark and posts removeRunnable to run after four seconds. undoPendingRemoves cancels
 * that post and drops the queue, and applyPendingRemoves deletes whatever is queued. The write
 * side of a read-write lock guards the pending set, and the single instance is created lazily with
 * double-checked locking on the volatile field.
 */
package app.bookmark;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.database.BrowserDatabase;
import app.database2.AppDatabaseHelper;
import app.lifecycle2.Logger2;
import bookmark.data.BookmarkDao;
import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;

import java.util.HashSet;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

@SuppressLint("StaticFieldLeak")
public final class BookmarkController {

    public static final Logger2 log =
            new Logger2("BookmarkController");

    @SuppressLint("StaticFieldLeak")
    public static volatile BookmarkController instance = null;

    public final BookmarkDao dao;
    /** The same dao, under the name that the bookmark tasks read. */
    public final BookmarkDao database;

    private final ReadWriteLock readWriteLock = new ReentrantReadWriteLock();
    public final Lock readLock = readWriteLock.readLock();
    public final Lock writeLock = readWriteLock.writeLock();

    /**
     * A Handler made with no Looper argument binds to the Looper of the thread that constructs it.
     * So the first getInstance call must come from a thread that has one.
     */
    public final Handler handler = new Handler();
    public final com.ironsource.lifecycle.c_2 removeRunnable = new com.ironsource.lifecycle.c_2(this, 3);

    public final HashSet<BookmarkInfo> pendingRemoves;

    public static BookmarkController getInstance(Context context) {
        if (instance == null) {
            synchronized (BookmarkController.class) {
                if (instance == null) {
                    instance = new BookmarkController(context);
                }
            }
        }
        return instance;
    }

    public BookmarkController(Context context) {
        dao = new BookmarkDao(context, BrowserDatabase.getInstance(context));
        database = dao;
        pendingRemoves = new HashSet<>();
    }

    public void applyPendingRemoves() {
        HashSet<BookmarkInfo> toRemove = pendingRemoves;
        log.debug("==> applyPendingRemoves, toRemove: " + toRemove.size());
        writeLock.lock();
        try {
            if (toRemove.isEmpty()) {
                return;
            }
            for (BookmarkInfo info : toRemove) {
                BookmarkDao bookmarkDao = dao;
                // Website entries are deleted directly by row id from the bookmark table. Every
                // other type goes through the dao's own delete.
                if (info.type.equals("Website")) {
                    ((AppDatabaseHelper) bookmarkDao.dbHelper).getWritableDatabase().delete("one_browser_bookmark",
                            "_id =?", new String[]{String.valueOf(info.id)});
                } else {
                    bookmarkDao.deleteBookmark(info);
                }
            }
            // The set is cleared only after the loop finishes, so a delete that throws leaves the
            // whole set queued, including rows already removed.
            toRemove.clear();
        } finally {
            writeLock.unlock();
        }
    }

    public void scheduleRemove(BookmarkInfo info) {
        Handler handler2 = handler;
        com.ironsource.lifecycle.c_2 removeRunnable2 = removeRunnable;
        // Cancelling the delayed post and applying the earlier queue first means at most one
        // bookmark waits at a time when removals come only through here. The four-second undo
        // window also restarts with each call.
        handler2.removeCallbacks(removeRunnable2);
        applyPendingRemoves();
        writeLock.lock();
        try {
            pendingRemoves.add(info);
        } finally {
            writeLock.unlock();
        }
        handler2.postDelayed(removeRunnable2, 4000L);
    }

    @Nullable
    public BookmarkInfo getBookmarkByUrl(String url) {
        BookmarkDao bookmarkDao = dao;
        BookmarkInfo info = null;
        Cursor cursor = null;
        if (url == null) {
            // A null url returns null without touching the database. If several rows share the
            // url, only the first row read is returned.
            return null;
        }
        SQLiteDatabase readableDatabase = ((AppDatabaseHelper) bookmarkDao.dbHelper).getReadableDatabase();
        try {
            cursor = readableDatabase.query("one_browser_bookmark", BookmarkDao.getBookmarkColumns(), "url = ?",
                    new String[]{url}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                info = BookmarkDao.cursorToBookmark(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return info;
    }

    public void undoPendingRemoves() {
        log.debug("==> undoPendingRemoves");
        handler.removeCallbacks(removeRunnable);
        writeLock.lock();
        try {
            pendingRemoves.clear();
        } finally {
            writeLock.unlock();
        }
    }

    public boolean updateBookmark(int id, int parentId, String name, String url) {
        BookmarkDao bookmarkDao = dao;
        int updatedRows;
        // name must not be null, since it is trimmed before the check. A name of only whitespace
        // counts as empty.
        if (TextUtils.isEmpty(name.trim())) {
            updatedRows = 0;
        } else {
            ContentValues values = new ContentValues();
            values.put("name", name);
            values.put("url", url);
            values.put("parent_id", Integer.valueOf(parentId));
            updatedRows = ((AppDatabaseHelper) bookmarkDao.dbHelper).getWritableDatabase()
                    .update("one_browser_bookmark", values, "_id=?", new String[]{String.valueOf(id)});
        }
        // A blank name or an unmatched id updates no row, so it returns false.
        return updatedRows > 0;
    }
}
