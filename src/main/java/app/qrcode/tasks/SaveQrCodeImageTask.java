/*
 * Writes a bitmap as a PNG into a QR_Code folder under the public Downloads directory and reports
 * the saved file to an optional listener. runInBackground compresses a copy of the bitmap into a
 * file named with the current time in milliseconds. It sets file only when compression succeeds
 * and returns true only if that file exists. onResult then gives the listener the file and true,
 * or null and false.
 */
package app.qrcode.tasks;

import android.graphics.Bitmap;
import android.os.Environment;

import app.lifecycle.BaseAsyncTask;
import app.lifecycle2.Logger2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class SaveQrCodeImageTask extends BaseAsyncTask<Void, Void, Boolean> {
    public static final Logger2 logger = Logger2.getLogger(SaveQrCodeImageTask.class);
    public final Bitmap bitmap;
    public ImageListener listener;
    public File file;

    public SaveQrCodeImageTask(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public final Boolean runInBackground(Void... voids) {
        // A null bitmap returns false without touching storage.
        if (bitmap == null) {
            return Boolean.FALSE;
        } else {

            try {
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator+"QR_Code";
                File f = new File(path);
                // mkdirs also returns false when the folder already exists, so this message alone
                // does not mean the write below will fail.
                if (!f.mkdirs()) {
                    logger.error("Fail to make dirs, path: " + path, null);
                }

                String destPath = path + File.separator + "qrcode_" + System.currentTimeMillis() + ".png";
                FileOutputStream fos = new FileOutputStream(destPath);

                // The PNG is written from an immutable copy that is recycled right after, so the
                // caller's bitmap is neither changed nor recycled here.
                Bitmap copyBitmap = bitmap.copy(bitmap.getConfig(), false);
                boolean compressed = copyBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
                copyBitmap.recycle();

                // A false from compress leaves file null, so the task reports false.
                file = compressed ? new File(destPath) : null;

            } catch (IOException e) {
                logger.error(null, e);
            }

            // After an IOException, file keeps its earlier value, which is null on a fresh task.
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

    public interface ImageListener {
        void onResult(File file, boolean success);
    }
}
