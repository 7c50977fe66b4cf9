/*
 * Presents download tasks from a DownloadTaskCursor as a MediaSource2 list, where each index is a
 * cursor row. Most getters move the cursor to that row and read one column. getCoverUrl, getCount,
 * getName and getUri first check isClosed and return null or 0 on a closed cursor. The other row
 * readers move the cursor without that check.
 */
package app.download.ui;

import app.download.DownloadTaskCursor;
import app.file2.FileUtils;
import app.log2.MainThreadRunner;
import app.player.MediaSource2;
import app.download.notification.DownloadNotifications;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.File;

public final class TaskCursorWrapper implements MediaSource2
{
    /**
     * Must be set before any call, since isClosed reads its inner cursor; a null inner cursor
     * counts as open.
     */
    public DownloadTaskCursor cursor;
    
    @Override
    public final String getSubtitle(int i)
    {
        return null;
    }

    @Override
    public final boolean isFileExists(int i)
    {
        this.cursor.moveToPosition(i);
        String mimeType = this.cursor.getMimeType();
        // True only for a MIME type that starts with audio/ once lower-cased; a null type gives
        // false.
        return mimeType != null && mimeType.toLowerCase().startsWith("audio/");
    }

    @Override
    public final long getDuration(int i)
    {
        this.cursor.moveToPosition(i);
        // Returns the row's task id, which getFilePath uses.
        return cursor.getId();
    }

    @Override
    public final void close()
    {
        if (!this.isClosed())
        {
            this.cursor.close();
        }
    }

    @Override
    @Nullable
    public final String getCoverUrl(int i)
    {
        if (this.isClosed())
        {
            return null;
        }
        this.cursor.moveToPosition(i);
        DownloadTaskCursor taskCursor = this.cursor;
        return taskCursor.cursor.getString(taskCursor.thumbnailUrlIndex);
    }

    @Override
    public final int getCount()
    {
        if (this.isClosed())
        {
            return 0;
        }
        return this.cursor.getCount();
    }

    @Override
    public final String getName(int position)
    {
        if (this.isClosed())
        {
            return null;
        }
        this.cursor.moveToPosition(position);
        DownloadTaskCursor taskCursor = this.cursor;
        // The name column with its extension removed by FileUtils.removeExtension.
        return FileUtils.removeExtension(taskCursor.cursor.getString(taskCursor.nameIndex));
    }

    @Override
    public final boolean isClosed()
    {
        Cursor cursor = this.cursor.cursor;
        return cursor != null && cursor.isClosed();
    }

    @Override
    public final String getFilePath(int position)
    {
        long id = getDuration(position);
        return "task_id://" + id;
    }

    @Override
    public final Uri getUri(int position)
    {
        if (this.isClosed())
        {
            return null;
        }
        this.cursor.moveToPosition(position);
        Application application = MainThreadRunner.application;
        // The id read here also picks the notification to cancel. Example: task 7 cancels
        // notification 2007, even when the row has no local path.
        long id = this.cursor.getId();
        // Notification ids of tasks are offset by 2000
        DownloadNotifications.cancel((int)(2000 + id), application);
        DownloadTaskCursor taskCursor = this.cursor;
        String localPath = taskCursor.cursor.getString(taskCursor.localPathIndex);
        // A null or empty path gives null; otherwise the result is a file Uri for that path.
        if (!TextUtils.isEmpty(localPath))
        {
            return Uri.fromFile(new File(localPath));
        }
        return null;
    }

    @Override
    public final @Nullable Bundle getExtras(int position)
    {
        return null;
    }
}
