/*
 * Saves a bitmap as a PNG to a fixed file, share_code_image.png, in a .tmp_images folder under the
 * app's external files directory, then reports that file to an optional listener. Every run writes
 * the same path, so a later save replaces the earlier image. runInBackground returns true only
 * when compression succeeded and the file exists. onResult then passes the file and true, or null
 * and false.
 */
package app.qrcode.tasks;

import android.content.Context;
import android.graphics.Bitmap;

import app.lifecycle.BaseAsyncTask;
import app.lifecycle2.Logger2;
import app.io.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class SaveShareImageTask extends BaseAsyncTask<Void, Void, Boolean> {
    public static final Logger2 logger = Logger2.getLogger(SaveShareImageTask.class);
    public final Context context;
    public final Bitmap bitmap;
    public FileListener listener;
    public File file;

    public SaveShareImageTask(Context context, Bitmap bitmap) {
        this.context = context.getApplicationContext();
        this.bitmap = bitmap;
    }

    @Override
    public final Boolean runInBackground(Void... voids) {
        // A null bitmap returns false without touching storage.
        if (bitmap == null) {
            return Boolean.FALSE;
        } else {
            FileOutputStream fos = null;

            try {
                File parent = new File(context.getExternalFilesDir(null), ".tmp_images");
                // The result of mkdirs is not checked; if the folder is missing, opening the
                // stream throws an IOException, which is logged below.
                parent.mkdirs();

                String fileName = parent + "/share_code_image.png";
                fos = new FileOutputStream(parent + "/share_code_image.png");

                // The caller's bitmap is compressed directly, with no copy.
                boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                // file is set only when compress returns true, so an IOException or a failed write
                // leaves it null and the result false.
                if (written) {
                    file = new File(fileName);
                }
            } catch (IOException e) {
                logger.error(null, e);
            } finally {
                // Runs on every path, so the stream is closed after both a successful write and an
                // exception.
                IoUtils.closeQuietly(fos);
            }

            return file != null && file.exists();
        }
    }

    @Override
    public final void onBeforeRun() {
    }

    @Override
    public final void onResult(Boolean result) {
        if (listener != null) {
            if (result && file != null) {
                listener.onResult(file, true);
            } else {
                listener.onResult(null, false);
            }
        }

    }

    public interface FileListener {
        void onResult(File file, boolean success);
    }
}
