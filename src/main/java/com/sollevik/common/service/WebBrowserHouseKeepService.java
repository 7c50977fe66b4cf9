/*
 * Runs as queued background work that clears browser data chosen by bit flags, trims the history
 * table, and resets the desktop-mode host cache and WebView client-certificate choices. clear_mode
 * bit 1 clears web data and bit 16 empties browser_history. The trim, the desktop-mode reset and
 * the certificate clearing run every time, even when the mode is 0.
 */
package com.sollevik.common.service;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import java.util.concurrent.locks.Lock;

import app.lifecycle2.Logger2;

import app.database2.AppDatabaseHelper;

import app.download2.StringLookup;
import browser.WebDataManager;

import app.history2.BrowsingHistoryController;

public class WebBrowserHouseKeepService extends JobIntentService {
    /** The job id that the work for this service is enqueued under. */
    public static final int JOB_ID = 1009;

    @Override
    public final void onHandleWork(@NonNull Intent intent) {
        // The flags combine, so a mode of 17 (1 | 16) runs both optional clears; a missing extra
        // reads as 0.
        int mode = intent.getIntExtra("clear_mode", 0);
        if ((mode & 1) != 0) {
            WebDataManager.getInstance(this).clearData(false, true, true);
        }
        if ((mode & 16) != 0) {
            // A null where clause deletes every row, so the count below finds zero rows and no
            // trim happens.
            BrowsingHistoryController.getInstance(this).store.dbHelper.getWritableDatabase().delete("browser_history", null, null);
        }

        BrowsingHistoryController browserHistory = BrowsingHistoryController.getInstance(this);
        final Logger2 logger = BrowsingHistoryController.logger;
        final SQLiteOpenHelper databaseHelper = browserHistory.store.dbHelper;
        long itemCount;
        Cursor cursor = databaseHelper.getReadableDatabase().query("browser_history", new String[] { "COUNT(*) AS item_count" }, null, null, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex("item_count");
                // A missing column index is counted as zero rows, which leaves the table
                // untouched.
                itemCount = (columnIndex < 0) ? 0 : cursor.getInt(columnIndex);
            } else {
                itemCount = 0;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        int historyCount = (int) itemCount;
        // Trimming starts only above 2000 rows; a table of exactly 2000 rows is left as it is.
        if (historyCount <= 2000) {
            logger.info("No need to remove obsolete histories, historyCount: " + historyCount);
        } else {
            // Keep the newest 2000 histories and delete everything older
            long lastVisitTimeUtcMillis = 0;
            cursor = null;
            try {
                cursor = databaseHelper.getReadableDatabase()
                        .query(
                                "browser_history",
                                new String[]{"last_visit_time_utc"},
                                null,
                                null,
                                null,
                                null,
                                "last_visit_time_utc DESC",
                                String.valueOf(2000L));
                // With newest-first order and a 2000-row limit, the last row holds the 2000th
                // newest visit time. For 2005 rows, the 5 rows older than that time are deleted,
                // while rows sharing that exact time are all kept, so a little more than 2000 can
                // remain.
                if (cursor != null && cursor.moveToLast()) {
                    lastVisitTimeUtcMillis = cursor.getLong(cursor.getColumnIndex("last_visit_time_utc"));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            final int deletedRows = databaseHelper.getWritableDatabase().delete(
                    "browser_history",
                    "last_visit_time_utc<?",
                    new String[]{String.valueOf(lastVisitTimeUtcMillis)});
            logger.info("Removed obsolete histories, deletedRows: " + deletedRows);
        }

        StringLookup desktopHostCache = StringLookup.getInstance();
        final Lock writeLock = desktopHostCache.writeLock;
        // The in-memory keys are cleared while holding the cache's write lock; the desktop_mode
        // table delete runs after the lock is released.
        writeLock.lock();
        try {
            desktopHostCache.keys.clear();
        } finally {
            writeLock.unlock();
        }
        ((AppDatabaseHelper) desktopHostCache.store.dbHelper).getWritableDatabase().delete("desktop_mode", null, null);
        // Passing null means no callback runs when WebView finishes clearing its stored
        // client-certificate choices.
        WebView.clearClientCertPreferences(null);
    }

    public static final int historyCountDefault;

    static {
        historyCountDefault = 0;
    }
}
