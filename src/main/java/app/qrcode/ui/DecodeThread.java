/*
 * Runs a dedicated looper thread that owns the barcode DecodeHandler. The constructor builds the
 * decode hints from the scan configuration. run then creates the handler on this thread, releases
 * decodeLatch and loops on messages. Other threads must wait on decodeLatch before using decoder,
 * because the field stays null until run has assigned it.
 */
package app.qrcode.ui;

import android.os.Looper;

import app.qrscan.CaptureFragment;
import com.google.zxing.DecodeHintType;
import formats.BarcodeFormats;
import app.zxing.PossibleResultPointCollector;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

public final class DecodeThread extends Thread {

    public DecodeHandler decoder; // 解码处理类对象
    public final CaptureFragment config;

    public final CountDownLatch decodeLatch; // 同步工具类
    public final Hashtable<DecodeHintType, Object> hints; // 解码时候携带的参数信息

    public DecodeThread(CaptureFragment config,
                        PossibleResultPointCollector resultPointCallback) {
        this.config = config;
        // A count of one matches the single countDown in run, so any await returns once decoder is
        // assigned.
        decodeLatch = new CountDownLatch(1); // 解码处理类对象创建完成后计数减一
        hints = new Hashtable<>();

        // 需要解码的内容集合
        Vector decodeFormats = new Vector<>();
        // 根据扫码模式获取需要解码的内容
        if (config.viewfinderConfig.qrCodeCanBeScanned) {
            decodeFormats.addAll(BarcodeFormats.QR_FORMATS);
        }
        // Product and industrial formats are added whether or not QR scanning is allowed; only the
        // QR formats depend on qrCodeCanBeScanned.
        decodeFormats.addAll(BarcodeFormats.PRODUCT_FORMATS);
        decodeFormats.addAll(BarcodeFormats.INDUSTRIAL_FORMATS);

        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        // 传入需要转码的类型参数
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // The collector is passed to the decoder through the hints, so it receives the result
        // points found while decoding.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
    }

    @Override
    public void run() {
        Looper.prepare(); // 给自己创建Looper、MessageQueue
        decoder = new DecodeHandler(config, hints);
        decodeLatch.countDown(); // 计数减一，为0时，不再阻塞
        // loop blocks until this looper quits, so the thread stays alive, serving decode messages.
        Looper.loop(); // 消息循环
    }
}
