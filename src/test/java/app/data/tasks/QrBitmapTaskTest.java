/*
 * Runs QrBitmapTask the way the app does and decodes the bitmap it hands back with the ZXing
 * reader. generate collects each callback into results, waits for the background work and then
 * drains the main looper so that a callback posted there has run. Because generate expects exactly
 * one entry, results must be cleared between two calls in one test.
 */
package app.data.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import app.util.TaskUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The QR and barcode generator: the content is drawn as a code that a reader gets back, a QR code
// square and other formats as a strip; no content means no image.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QrBitmapTaskTest {
    private final List<Object[]> results = new ArrayList<>();

    private Bitmap generate(String content, BarcodeFormat format) throws Exception {
        // as the scan result screen does
        QrBitmapTask task = new QrBitmapTask(content, format);
        task.callback = new QrBitmapTask.BitmapCallback() {
            @Override
            public void onResult(Bitmap bitmap, boolean success) {
                results.add(new Object[]{bitmap, success});
            }
        };
        TaskUtils.executeParallel(task);
        // task.get blocks for up to ten seconds for the background work; a timeout throws and
        // fails the test.
        task.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        // Each entry holds the bitmap and then the success flag.
        return (Bitmap) results.get(0)[0];
    }

    private static String read(Bitmap bitmap) throws Exception {
        // getPixels copies the pixels row by row into one array whose stride is the width, the
        // layout RGBLuminanceSource reads.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
        // Joining the format name and the text lets one assertion check both.
        return result.getBarcodeFormat() + " " + result.getText();
    }

    @Test
    public void drawsContentThatAReaderGetsBack() throws Exception {
        // The accented letters check that non-ASCII content survives being encoded into the code.
        Bitmap qr = generate("https://example.com/ünïcode", BarcodeFormat.QR_CODE);
        assertEquals(400, qr.getWidth());
        assertEquals(400, qr.getHeight());
        assertEquals("QR_CODE https://example.com/ünïcode", read(qr));

        // Clearing is needed because generate asserts a single collected result.
        results.clear();
        Bitmap strip = generate("ABC-12345", BarcodeFormat.CODE_128);
        assertEquals(500, strip.getWidth());
        assertEquals(200, strip.getHeight());
        assertEquals("CODE_128 ABC-12345", read(strip));
    }

    @Test
    public void noContentGivesNoImage() throws Exception {
        assertNull(generate("", BarcodeFormat.QR_CODE));
        // The second slot is the success flag, false when no image was made.
        assertFalse((Boolean) results.get(0)[1]);
    }

    @Test
    public void contentTheFormatCannotHoldGivesNoImage() throws Exception {
        // EAN-13 holds 12 or 13 digits
        assertNull(generate("ABC", BarcodeFormat.EAN_13));
        assertFalse((Boolean) results.get(0)[1]);
    }
}
