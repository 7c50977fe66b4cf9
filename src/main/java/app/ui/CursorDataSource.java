/*
 * Adapts a download task cursor to the MediaCursor interface so callers can read rows by index.
 * Each per-row method first moves the single shared cursor to row i, then reads a column through
 * the index fields held by DownloadTaskCursor, so interleaved calls change one another's position.
 * The cursor field must be set before any call. getCount, getName, getDescription and getUri check
 * isClosed first and give 0 or null once the base cursor is gone.
 */
package app.ui;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.lifecycle2.MainThreadHandler;
import app.download.notification.DownloadNotifications;
import app.file2.FileUtils;
import app.video.MediaCursor;
import app.download.DownloadTaskCursor;

import java.io.File;

public final class CursorDataSource implements MediaCursor {
    public DownloadTaskCursor cursor;

    public CursorDataSource() {
    }

    /**
     * Moves to row i and returns the row's getId value, which getPath and getUri also use.
     */
    @Override
    public final long getDurationAt(int i) {
        cursor.moveToPosition(i);
        return cursor.getId();
    }

    @Override
    @Nullable
    public final String getDescription(int i) {
        if (isClosed()) {
            return null;
        }
        cursor.moveToPosition(i);
        DownloadTaskCursor taskCursor = cursor;
        return taskCursor.cursor.getString(taskCursor.urlIndex);
    }

    @Override
    public final String getPath(int i) {
        return "task_id://" + getDurationAt(i);
    }

    @Override
    public final Uri getUri(int i) {
        if (isClosed()) {
            return null;
        }
        cursor.moveToPosition(i);
        // Passes the task id plus 2000 to DownloadNotifications.cancel before reading the file
        // path, so task 5 gives 2005.
        DownloadNotifications.cancel((int) (cursor.getId() + 2000), MainThreadHandler.instance);
        DownloadTaskCursor taskCursor = cursor;
        String string = taskCursor.cursor.getString(taskCursor.localPathIndex);
        // An empty or null local path gives a null Uri instead of a file Uri built from an empty
        // path.
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        return Uri.fromFile(new File(string));
    }

    @Override
    public final void close() {
        if (isClosed()) {
            return;
        }
        cursor.close();
    }

    @Override
    @Nullable
    public final Bundle getExtras(int i) {
        return null;
    }

    @Override
    public final int getCount() {
        if (isClosed()) {
            return 0;
        }
        return cursor.getCount();
    }

    @Override
    public final String getName(int i) {
        if (isClosed()) {
            return null;
        }
        cursor.moveToPosition(i);
        DownloadTaskCursor taskCursor = cursor;
        // Reads the name column and strips its extension with FileUtils.removeExtension.
        return FileUtils.removeExtension(taskCursor.cursor.getString(taskCursor.nameIndex));
    }

    @Override
    public final boolean isAudio(int i) {
        // Moves the cursor to row i before reading its type. The prefix
        // check ignores case.
        cursor.moveToPosition(i);
        String h = cursor.getMimeType();
        return h != null && h.toLowerCase().startsWith("audio/");
    }

    @Override
    public final boolean isClosed() {
        Cursor cursor = this.cursor.cursor;
        // A missing base cursor counts as closed, so the other calls give 0 or null.
        return cursor == null || cursor.isClosed();
    }

    @Override
    public final String getSubtitle(int i) {
        return null;
    }
}
