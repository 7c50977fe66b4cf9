/*
 * Clears every row of the video_download_info table inside one SQLite transaction, using the
 * writable database reached through the owner's manager store helper; a failure is only logged.
 */
package app.download;

import video.download.VideoDownloadManager;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import videodownload.store.VideoDownloadDatabaseHelper;

public final class DeleteAllTask implements Runnable {

    public final VideoDownloadManager.RequestHandler owner;

    public DeleteAllTask(VideoDownloadManager.RequestHandler owner1) {
        this.owner = owner1;
    }

    @Override
    public void run() {
        SQLiteDatabase db = ((VideoDownloadDatabaseHelper) owner.manager.store.helper).getWritableDatabase();
        if (db == null) {
            return;
        }

        db.beginTransaction();
        try {
            db.delete("video_download_info", null, null);
            // Reached only if the delete did not throw; otherwise endTransaction in finally rolls
            // the delete back.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.w(
                    "VideoDownloadDatabaseHelper",
                    "deleteAllDownloadInfos failed, exception = " + e.getMessage());
        } finally {
            db.endTransaction();
        }
    }
}
