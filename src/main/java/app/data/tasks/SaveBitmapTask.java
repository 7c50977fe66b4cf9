/*
 * Writes a bitmap as a PNG under the app's external files directory without blocking the caller,
 * then reports the file to an optional callback. Every run writes to the same fixed file name, so
 * each save replaces the previous image. doInBackground records the file in savedFile only after a
 * successful compress, and onPostExecute reports from that field.
 */
package app.data.tasks;

import android.content.Context;
import android.graphics.Bitmap;

import app.async.AsyncTaskWrapper;
import app.lifecycle2.Logger2;
import app.io.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class SaveBitmapTask extends AsyncTaskWrapper<Void, Boolean> {
    public static final Logger2 logger = Logger2.forClass(SaveBitmapTask.class);
    public final Context context;
    public final Bitmap bitmap;
    public File savedFile;
    public FileCallback fileCallback;

    public SaveBitmapTask(Context context, Bitmap bitmap) {
        // Only the application context is kept, so the task does not hold on to the caller's
        // activity.
        this.context = context.getApplicationContext();
        this.bitmap = bitmap;
    }

    @Override
    public void onPostExecute(Boolean result) {
        if (fileCallback != null) {
            if (result && savedFile != null) {
                fileCallback.onResult(savedFile, true);
            } else {
                fileCallback.onResult(null, false);
            }
        }
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public Boolean doInBackground(Void... params) {
        // A null bitmap fails at once, without touching storage.
        if (bitmap == null) {
            return false;
        }

        FileOutputStream fos = null;
        try {
            File mExternalDir = context.getExternalFilesDir(null);
            File mImageDir = new File(mExternalDir, ".tmp_images");
            // The mkdirs result is ignored; if the folder cannot be created, opening the stream
            // throws an IOException, which is caught below.
            mImageDir.mkdirs();
            String absPath = mImageDir + File.separator + "share_code_image.png";
            fos = new FileOutputStream(mImageDir + File.separator + "share_code_image.png");
            // PNG is lossless, so the quality value 100 has no effect; savedFile is set only when
            // compress reports success.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                savedFile = new File(absPath);
            }
        } catch (IOException e) {
            logger.error(null, e);
        } finally {
            // Runs on every path, including a failed open, where fos is still null.
            IoUtils.closeQuietly(fos);
        }
        // True only when the image was written and the file is on disk.
        return savedFile != null && savedFile.exists();
    }

    public interface FileCallback {
        void onResult(File file, boolean success);
    }
}
