/*
 * Runs decoding on its own looper thread. The constructor sets the zxing hints: 1D, QR and product
 * formats, UTF-8 text and a result-point callback. run then creates the DecodeHandler on the new
 * looper.
 */
package app.qrcode.callbacks;

import android.os.Looper;

import app.history.ScanFragment;

import formats.BarcodeFormats;

import com.google.zxing.ResultPointCallback;

import com.google.zxing.DecodeHintType;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

public final class DecodeThread extends Thread {

    public final ScanFragment activity;
    public final CountDownLatch latch;
    public final Hashtable<DecodeHintType, Object> hints;
    public DecodeHandler handler;

    public DecodeThread(ScanFragment activity, ResultPointCallback resultPointCallback) {
        this.activity = activity;
        latch = new CountDownLatch(1);

        hints = new Hashtable<>();
        Vector<Object> formats = new Vector<>();

        formats.addAll(BarcodeFormats.ONE_D_FORMATS);
        formats.addAll(BarcodeFormats.QR_FORMATS);
        formats.addAll(BarcodeFormats.PRODUCT_FORMATS);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);

        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");

        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);

    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(activity, hints);
        // The latch opens only after handler is assigned, so a thread that waits on it sees a
        // non-null handler. Looper.loop then blocks until message 5 quits it.
        latch.countDown();
        Looper.loop();
    }
}
