/*
 * Opens the picked image through the content resolver and decodes it to a bitmap. It copies the
 * bitmap's pixels into an ARGB array and binarizes them with ZXing's hybrid binarizer. It then
 * searches the whole image for several codes, and turns each result into a scan result item in the
 * order ZXing returns them.
 */
package result;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import app.lifecycle2.Logger2;

import qrscan.result.ScanResultItem;

/**
 * Reads the codes in a picked image (the scanner's gallery button): every code ZXing finds in the
 * image becomes a scan result, as a camera scan's would. An image that can't be read, or holds no
 * code, gives an empty list.
 */
public final class ImageCodeDecoder {
    public static final Logger2 LOG = Logger2.forClass(ImageCodeDecoder.class);

    public static List<ScanResultItem> decode(Context context, Uri uri) {
        ArrayList<ScanResultItem> items = new ArrayList<>();
        Bitmap bitmap;
        // Try-with-resources closes the stream even when decoding fails, and an IOException is
        // logged and ends with the empty list.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            LOG.error("Failed to read image " + uri, e);
            return items;
        }
        if (bitmap == null) {
            return items;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The array holds one int per pixel, row by row, with the stride equal to the width, so a
        // 100x50 image fills 5000 entries.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER gives up speed for a more thorough search of the image.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            // GenericMultipleBarcodeReader wraps the single-code reader so that it can find more
            // than one code in the same image.
            for (Result result : new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(binaryBitmap, hints)) {
                items.add(ScanResultItem.create(context, result.getBarcodeFormat(), result.getText()));
            }
        } catch (NotFoundException e) {
            LOG.info("No code found in image " + uri);
        }
        return items;
    }
}
