/*
 * Renders the content string as a barcode bitmap with ZXing off the caller's thread and hands it
 * to an optional callback. doInBackground picks the image size from the format and encodes the
 * text into a BitMatrix. It then copies that matrix pixel by pixel into an ARGB bitmap and stores
 * it in the bitmap field. onPostExecute reads that field afterwards, so the field and the returned
 * flag always agree.
 */
package app.data.tasks;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.async.AsyncTaskWrapper;
import app.qrcode.tasks.GenerateQrCodeTask;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public final class QrBitmapTask extends AsyncTaskWrapper<Void, Boolean> {
    public final String content;
    public final BarcodeFormat format;
    /**
     * Set only by doInBackground: the finished image, or null when the content is empty or
     * encoding fails.
     */
    public Bitmap bitmap;
    /**
     * Optional; when left null the finished result is simply dropped.
     */
    public BitmapCallback callback;

    public QrBitmapTask(String content, BarcodeFormat format) {
        this.content = content;
        this.format = format;
    }

    @Override
    public void onPostExecute(Boolean result) {
        if (callback != null) {
            // doInBackground returns true only when it stored a non-null bitmap, so both checks
            // pass or fail together.
            if (result && bitmap != null) {
                callback.onResult(bitmap, true);
            } else {
                callback.onResult(null, false);
            }
        }
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public Boolean doInBackground(Void... params) {
        // Any format other than QR_CODE gets a wide 500x200 image, while QR codes are square at
        // 400x400.
        int width = 500;
        int height = 200;

        if (BarcodeFormat.QR_CODE == format) {
            width = 400;
            height = 400;
        }

        Bitmap bitmap = null;
        // Null or empty content skips encoding entirely, so the task reports false.
        if (!TextUtils.isEmpty(content)) {
            int halfWidth = width / 2;
            int halfHeight = height / 2;
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // H is the highest QR error correction level, and MARGIN 2 asks ZXing for a two-module
            // quiet zone around the code.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 2);
            try {
                BitMatrix matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
                // Pixels are stored row by row at y * width + x; for example, with width 400,
                // pixel (10, 2) lands at index 810.
                int[] pixels = new int[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        // The centre area is empty, so this is never reached
                        if (x >= halfWidth && x < halfWidth && y >= halfHeight && y < halfHeight) {
                            throw new NullPointerException();
                        }
                        if (matrix.get(x, y)) {
                            // Set modules become opaque black and clear ones opaque white, so the
                            // image has no transparency.
                            pixels[y * width + x] = 0xFF000000;
                        } else {
                            pixels[y * width + x] = 0xFFFFFFFF;
                        }
                    }
                }
                Bitmap qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // The stride equals width because the array holds rows back to back with no
                // padding.
                qrBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                bitmap = qrBitmap;
            } catch (WriterException | IllegalArgumentException e) {
                // An encoding failure is only logged and leaves the local bitmap null, so the task
                // returns false.
                GenerateQrCodeTask.LOG.error(null, e);
            }
        }
        // The local variable shadows the field, so the field is written once, holding either the
        // complete image or null.
        this.bitmap = bitmap;
        return bitmap != null;
    }

    public interface Callback {
        void onResult(Bitmap bitmap, boolean success);
    }

    /**
     * Adds nothing to Callback; the callback field is typed to this class, so listeners must
     * subclass it.
     */
    public static abstract class BitmapCallback implements Callback {
    }
}
