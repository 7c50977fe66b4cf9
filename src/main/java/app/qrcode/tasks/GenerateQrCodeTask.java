/*
 * Renders content as a barcode image in the background with ZXing's MultiFormatWriter and hands it
 * to an optional listener. runInBackground picks the image size from the format and encodes with
 * UTF-8, the highest error correction level and a margin of 2. It then copies each matrix bit into
 * a pixel array and builds the bitmap from it. Empty content or an encoding failure leaves the
 * bitmap null and the result false. onResult then calls the listener with the bitmap and true, or
 * with null and false.
 */
package app.qrcode.tasks;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import app.lifecycle.BaseAsyncTask;
import app.lifecycle2.Logger2;

import java.util.Hashtable;

/**
 * Encodes content into a black-on-white ARGB bitmap in the given format. The image is left in the
 * bitmap field for onResult.
 */
public final class GenerateQrCodeTask extends BaseAsyncTask<Void, Void, Boolean> {
    public static final Logger2 LOG = Logger2.forClass(GenerateQrCodeTask.class);
    public final String content;
    public final BarcodeFormat format;
    public Bitmap bitmap;
    public BitmapListener listener;

    public GenerateQrCodeTask(String content, BarcodeFormat format) {
        this.content = content;
        this.format = format;
    }

    @Override
    public final Boolean runInBackground(Void... voids) {
        int width;
        int height;
        // A QR code gets a square 400 by 400 area; any other format gets 500 by 200.
        if (BarcodeFormat.QR_CODE == this.format) {
            width = 400;
            height = 400;
        } else {
            width = 500;
            height = 200;
        }

        Bitmap bitmap = null;
        int roundedEdgeWidth;
        int roundedEdgeHeight;
        // Null or empty content skips encoding, so bitmap stays null and the task reports false.
        if (!TextUtils.isEmpty(this.content)) {
            // Half of each side, used only by the centre test in the loop below.
            roundedEdgeWidth = width / 2;
            roundedEdgeHeight = height / 2;
            Hashtable hints = new Hashtable();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 2);

            try {
                // The writer is asked for exactly width by height, so the matrix can be read at
                // every x and y below. Content the format cannot encode raises WriterException or
                // IllegalArgumentException, which is caught further down.
                BitMatrix matrix = new MultiFormatWriter().encode(this.content, this.format, width, height, hints);
                int[] pixels = new int[width * height];

                for (int y = 0; y < height; ++y) {
                    for (int x = 0; x < width; ++x) {
                        // The reserved centre area has zero size, so this never matches.
                        if (x >= roundedEdgeWidth + 0 && x < roundedEdgeWidth + 0
                                && y >= 0 + roundedEdgeHeight && y < 0 + roundedEdgeHeight) {
                            throw null;
                        }

                        if (matrix.get(x, y)) {
                            // Pixels are stored row by row, so (x, y) sits at y * width + x; for
                            // example, (3, 2) in a 400-wide image is index 803. Set bits become
                            // opaque black and clear bits opaque white.
                            pixels[y * width + x] = -16777216;
                        } else {
                            pixels[y * width + x] = -1;
                        }
                    }
                }

                // ARGB_8888 matches the packed int colours, and setPixels with a stride of width
                // copies the whole array in one call.
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            } catch (WriterException | IllegalArgumentException e) {
                LOG.error(null, e);
            }
        }

        // Kept in the field so that onResult can pass it to the listener after the background
        // step.
        this.bitmap = bitmap;
        return this.bitmap != null;
    }

    @Override
    public final void onBeforeRun() {
    }

    @Override
    public final void onResult(Boolean result) {
        if (listener != null) {
            if (result && bitmap != null) {
                listener.onResult(bitmap, true);
            } else {
                listener.onResult(null, false);
            }
        }

    }

    public interface BitmapListener {
        void onResult(Bitmap bitmap, boolean success);
    }

    public abstract static class BitmapListenerBase implements BitmapListener {
    }
}
