/*
 * Writes the drawable's bitmap as a JPEG into the app's external cache directory, naming the file
 * after the history record id found for the key. Nothing is written when no record matches.
 */
package app.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.favorites.ScanHistoryDao;

public final class BitmapSaveTask implements Runnable {
    private final Context context;
    private final ScanHistoryDao cache;
    private final String key;
    private final Drawable drawable;

    public BitmapSaveTask(ScanHistoryDao cache, String key, Drawable drawable, Context context) {
        this.cache = cache;
        this.key = key;
        this.drawable = drawable;
        this.context = context;
    }

    @Override
    public final void run() {
        long historyRecordId = this.cache.findIdByContent(key);
        // Any id below zero means no record, so nothing is saved. Id 42, for example, yields a
        // file named "42" in the external cache dir.
        if (historyRecordId > -1) {
            // The drawable must be a BitmapDrawable, or the cast throws ClassCastException.
            Bitmap bitmap1 = ((BitmapDrawable) this.drawable).getBitmap();
            String filename = String.valueOf(historyRecordId);
            File dir = this.context.getExternalCacheDir();
            File file = new File(dir, filename);
            try (FileOutputStream fos = new FileOutputStream(file)) {
                bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
