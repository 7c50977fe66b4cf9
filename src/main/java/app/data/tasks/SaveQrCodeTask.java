/*
 * Saves a copy of a bitmap as a new PNG in a QR_Code folder under the public Downloads directory,
 * then reports the file to an optional callback. Each file name carries the current time in
 * milliseconds, so repeated saves add files rather than overwrite one. doInBackground sets
 * savedFile, and onPostExecute reads it to decide between success and failure.
 */
package app.data.tasks;

import android.graphics.Bitmap;
import android.os.Environment;

import app.async.AsyncTaskWrapper;
import app.lifecycle2.Logger2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class SaveQrCodeTask extends AsyncTaskWrapper<Void, Boolean> {
    public static final Logger2 logger = Logger2.forClass(SaveQrCodeTask.class);
    public final Bitmap bitmap;
    public File savedFile;
    public FileCallback fileCallback;

    public SaveQrCodeTask(Bitmap bitmap) {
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
        if (bitmap == null) {
            return false;
        }

        try {
            String directoryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + "QR_Code";
            File file = new File(directoryPath);
            // mkdirs also returns false when the folder already exists, so this message can appear
            // on every save after the first; the code goes on either way.
            if (!file.mkdirs()) {
                logger.error("Fail to make dirs, path: " + directoryPath, null);
            }

            // The file name follows the pattern qrcode_<millis>.png.
            String absPath = directoryPath + File.separator + "qrcode_" + System.currentTimeMillis() + ".png";

            FileOutputStream fos = new FileOutputStream(absPath);
            // The immutable copy is compressed and then recycled, so the caller's original bitmap
            // stays usable.
            Bitmap bitmapCompose = bitmap.copy(bitmap.getConfig(), false);
            boolean compressed = bitmapCompose.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
            bitmapCompose.recycle();
            // A failed compress leaves savedFile null, so the task reports false even though the
            // file may exist.
            savedFile = compressed ? new File(absPath) : null;

        } catch (IOException e) {
            logger.error(null, e);
        }
        return savedFile != null && savedFile.exists();
    }

    public interface FileCallback {
        void onResult(File file, boolean success);
    }
}
