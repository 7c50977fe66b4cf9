/*
 * Decodes camera frames on the decode thread's looper and reports each outcome to the scan
 * fragment's capture handler. A frame goes either to the current ProcessorEngine, when the
 * qr_scanner_engine_mlkit preference is on or unset, or to a zxing MultiFormatReader after a
 * 90-degree rotation. The zxing path answers at once with message 3 and the Result, or with
 * message 2. The engine path hands a DecodeRequest to ZipAndQrCallback, which answers later.
 */
package app.qrcode.callbacks;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.analytics.EventTracker;
import app.data2.ByteChunk;
import app.data2.SlotHolder;
import app.history.ScanFragment;
import app.lifecycle2.MainThreadHandler;
import app.lifecycle2.Logger2;
import app.listeners.ZipAndQrCallback;
import app.qrscan2.ImageUploadTask;
import app.util.TaskUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;


import engine.EngineHolder;

import processing.ProcessorEngine;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.HashMap;
import java.util.Hashtable;


public final class DecodeHandler extends Handler {

    public static final Logger2 LOG =
        new Logger2("DecodeHandler");
    /**
     * Configured once with the thread's hints. Every zxing decode on this handler shares it, and
     * it is reset after each one.
     */
    public final MultiFormatReader reader;
    public final DecodeResultCallback resultCallback;
    public final ScanFragment host;
    /**
     * Message 5 sets this to false. From then on, handleMessage drops every message, including
     * frames still queued.
     */
    public boolean active;

    public DecodeHandler(ScanFragment host, Hashtable<DecodeHintType, Object> hashtable) {
        super();
        this.resultCallback = new DecodeResultCallback();
        active = true;
        reader = new MultiFormatReader();
        reader.setHints(hashtable);
        this.host = host;
    }

    // Message 1 carries a camera frame to decode, message 5 stops the looper
    @Override
    public void handleMessage(Message msg) {
        if (!active) {
            return;
        }
        final int what = msg.what;
        if (what != 1) {
            if (what == 5) {
                active = false;
                Looper.myLooper().quit();
            }
        } else {
            // obj holds the frame bytes, arg1 the frame width and arg2 its height.
            byte[] data = (byte[]) msg.obj;
            Result result = null;
            final int width = msg.arg1;
            final int height = msg.arg2;

            SharedPreferences prefs = MainThreadHandler.appContext.getSharedPreferences("main", 0);
            // A missing preferences object or an unset key both choose the engine path. Only an
            // explicit false selects zxing.
            boolean useMlKit = prefs == null || prefs.getBoolean("qr_scanner_engine_mlkit", true);
            final ScanFragment activity = host;

            if (useMlKit) {
                ScanCaptureHandler scanCaptureHandler = activity.scanHandler;
                // On the engine path, a null frame gets failure message 2 when a capture handler
                // exists, and the method then returns.
                if (data == null) {
                    LOG.error("Data is null", null);
                    if (scanCaptureHandler != null) {
                        Message.obtain(scanCaptureHandler, 2).sendToTarget();
                    }
                    com.applovin.impl.mediation.ads.h_2.b("reason", "result is empty", EventTracker.getInstance(),
                            "ACT_FailToScan");
                    return;
                }

                LOG.debug("mlKitDecode");

                ByteChunk byteChunk = new ByteChunk(data, width, height);
                SlotHolder.Slot slot = new SlotHolder.Slot();
                // The engine must be installed in EngineHolder before frames arrive. A null engine
                // throws IllegalStateException out of handleMessage on the decode thread.
                ProcessorEngine engine = EngineHolder.Holder.INSTANCE.currentEngine;
                if (engine == null) {
                    throw new IllegalStateException("mCurrentProcessorEngine is null!");
                }

                slot.value = byteChunk;
                SlotHolder slotHolder = new SlotHolder(slot);
                // The request carries this handler, the capture handler and the unrotated frame,
                // so ZipAndQrCallback can answer when the engine finishes.
                DecodeRequest decodeRequest = new DecodeRequest(this, scanCaptureHandler, data, width, height);
                if (engine != null) {
                    engine.process(slotHolder, new ZipAndQrCallback(decodeRequest));
                } else {
                    throw new IllegalStateException("mCurrentProcessorEngine is null!");
                }
                return;
            }

            MultiFormatReader qrReader = reader;
            LOG.debug("zxingDecode");

            if (data != null) {
                // rotated has the same length as data, but only the first width*height bytes are
                // moved. Any bytes after that stay zero.
                byte[] rotated = new byte[data.length];

                // Rotate the frame by 90 degrees before decoding
                for (int row = 0; row < height; ++row) {
                    for (int col = 0; col < width; ++col) {
                        // Row r, column c lands at c*height + (height-1-r). With width 4 and
                        // height 3, (0,0) goes to index 2 and (2,3) to index 9, so the output is
                        // height wide and width tall.
                        rotated[col * height + height - row - 1] = data[row * width + col];
                    }
                }

                PlanarYUVLuminanceSource luminanceSource;
                try {
                    // Width and height are passed swapped to match the rotated layout. An
                    // IllegalArgumentException here is recorded to Crashlytics, logged and tracked
                    // with its message, and the source is then treated as missing.
                    luminanceSource = activity.cameraManager.buildLuminanceSource(height, width, rotated);
                } catch (IllegalArgumentException iae) {
                    FirebaseCrashlytics.getInstance().recordException(iae);
                    LOG.error(null, iae);
                    EventTracker tracker = EventTracker.getInstance();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("reason1", iae.getMessage());
                    tracker.trackEvent("ACT_FailToScan", params);
                    luminanceSource = null;
                }

                if (luminanceSource != null) {
                    BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(luminanceSource));
                    try {
                        // With no readers installed, decodeWithState sets up the default readers
                        // before decoding.
                        result = qrReader.decodeWithState(binaryBitmap);
                    } catch (NotFoundException exception) {
                        LOG.error(null, exception);
                    } finally {
                        // Resetting in finally clears the reader's state whether or not a code was
                        // found.
                        qrReader.reset();
                    }

                } else {
                    com.applovin.impl.mediation.ads.h_2.b("reason", "source is null", EventTracker.getInstance(),
                            "ACT_FailToScan");
                }

                // Message 3 reports a decoded result, message 2 a failed attempt
                ScanCaptureHandler scanCaptureHandler = activity.scanHandler;
                if (result != null) {
                    // Without a capture handler, the result is dropped and no ImageUploadTask starts.
                    if (scanCaptureHandler != null) {
                        Message.obtain(scanCaptureHandler, 3, result).sendToTarget();
                        // The upload gets the rotated bytes with the dimensions in rotated order,
                        // and it reports to resultCallback.
                        TaskUtils.executeParallel(new ImageUploadTask(rotated, height, width, "zxingDecode",
                            resultCallback), new Void[0]);
                    }
                } else if (scanCaptureHandler != null) {
                    // A missing source and a NotFoundException both end here as failure message 2.
                    Message.obtain(scanCaptureHandler, 2).sendToTarget();
                }
            } else {
                com.applovin.impl.mediation.ads.h_2.b("reason", "source is null", EventTracker.getInstance(),
                        "ACT_FailToScan");
                // On the zxing path, a null frame sends no message to the capture handler.
                LOG.error("Data is null", null);
            }
        }
    }
}
