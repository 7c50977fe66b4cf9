/*
 * Decodes camera frames on the looper this handler is bound to and reports the outcome to the
 * capture fragment's handler. A what 1 message carries the frame bytes and size. A stored
 * preference picks either the engine held by QrEngineSelector, which answers through
 * DecodeResultCallback, or a ZXing decode done here on a rotated copy. Failures post what 2 to the
 * capture handler, and a ZXing hit posts what 3 with the Result and hands the frame to
 * ImageUploadTask. A what 5 message stops handling and quits the looper.
 */
package app.qrcode.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import analytics.Analytics;
import app.callback.StringUtils;
import app.callback2.ForwardingCallback;
import app.core.AppRuntime;
import app.io.buffers.ByteSlice;
import app.io.buffers.ItemListHolder;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;
import app.net.callback.RequestHandler;
import app.qrscan.CaptureFragment;
import app.qrscan2.ImageUploadTask;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import qrscanner.QrEngineSelector;

import java.util.HashMap;
import java.util.Hashtable;

public final class DecodeHandler extends Handler {

	public static final Logger2 LOG = new Logger2("DecodeHandler");
	/**
	 * Set false by the what 5 message; any message handled after that is ignored.
	 */
	public boolean running = true;
	public final DecodeCallback callback;
	/**
	 * One reader is reused for every frame and reset after each decode attempt.
	 */
	public final MultiFormatReader decoder;
	public final CaptureFragment captureActivity;

	public DecodeHandler(CaptureFragment captureActivity, Hashtable decodeHintTypeObjectHashtable) {
		this.callback = new DecodeCallback();
		this.decoder = new MultiFormatReader();
		this.decoder.setHints(decodeHintTypeObjectHashtable);
		this.captureActivity = captureActivity;
	}

	@Override
	public void handleMessage(Message message) {
		MultiFormatReader decoder;
		Result rawResult;

		if (!running) {
			return;
		}
		int what = message.what;
		if (what == 1) {
			byte[] data = (byte[]) message.obj;
			int width = message.arg1;
			int height = message.arg2;

			String PREFIX = "main";
			Context context = MainThreadRunner.application;
			SharedPreferences sharedPreferences = context.getSharedPreferences(PREFIX, Context.MODE_PRIVATE);
			String KEY = "qr_scanner_engine_mlkit";
			boolean useMlKit;
			// With no preferences the engine path is chosen, the same as the stored default of
			// true.
			if (sharedPreferences == null) {
				useMlKit = true;
			} else {
				useMlKit = sharedPreferences.getBoolean(KEY, true);
			}

			rawResult = null;
			Logger2 log = LOG;
			CaptureFragment captureActivity = this.captureActivity;
			if (useMlKit) {
				CaptureHandler captureHandler = captureActivity.captureHandler;
				if (data == null) {
					log.error("Data is null", null);
					if (captureHandler != null) {
						Message.obtain(captureHandler, 2).sendToTarget();
					}
					StringUtils.trackEventWithParam("reason", "result is empty", Analytics.getInstance(), "ACT_FailToScan");
				} else {
					log.debug("mlKitDecode");
					ByteSlice chunk = new ByteSlice(data, width, height);
					ItemListHolder.Slot slot = new ItemListHolder.Slot();
					RequestHandler engine = QrEngineSelector.QrEngineHolder.INSTANCE.engine;
					if (engine == null) {
						// Throws IllegalStateException when the holder has no engine set.
						throw new IllegalStateException("mCurrentProcessorEngine is null!");
					}
					slot.chunk = chunk;
					ItemListHolder holder = new ItemListHolder(slot);
					DecodeResultCallback callback = new DecodeResultCallback(this, captureHandler, data, width, height);
					if (engine == null) {
						throw new IllegalStateException("mCurrentProcessorEngine is null!");
					}
					// The engine answers through DecodeResultCallback, which keeps the original
					// frame and size for the upload.
					engine.handle(holder, new ForwardingCallback(callback, 4));
				}
			} else {
				decoder = this.decoder;
				log.debug("zxingDecode");
				if (data == null) {
					StringUtils.trackEventWithParam("reason", "source is null", Analytics.getInstance(), "ACT_FailToScan");
					log.error("Data is null", null);
				} else {
					// Rotate the frame by 90 degrees so portrait codes can be decoded
					byte[] rotatedData = new byte[data.length];
					// Only the first width*height bytes are moved; any further bytes of the buffer
					// stay zero.
					for (int y = 0; y < height; y++) {
						for (int x = 0; x < width; x++) {
							// Clockwise turn: pixel (x, y) moves to row x, column height-1-y of an
							// image height pixels wide. With width 4 and height 3, index 1 (x 1, y
							// 0) lands at 1*3+3-0-1 = 5.
							rotatedData[x * height + height - y - 1] = data[x + y * width];
						}
					}
					LuminanceSource source = null;
					try {
						// Width and height are swapped because the rotated image is height pixels
						// wide and width pixels tall.
						source = captureActivity.cameraManager.buildLuminanceSource(height, width, rotatedData);
					} catch (IllegalArgumentException e) {
						// A rejected frame size is logged and tracked, and source stays null, so
						// the frame ends as a failure.
						FirebaseCrashlytics.getInstance().recordException(e);
						log.error(null, e);
						Analytics analytics2 = Analytics.getInstance();
						HashMap<String, String> hashMap3 = new HashMap<>();
						hashMap3.put("reason1", e.getMessage());
						analytics2.trackEvent("ACT_FailToScan", hashMap3);
					}
					if (source != null) {
						BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
						try {
							// decodeWithState sets the readers up itself if the constructor's hints
							// left none.
							rawResult = decoder.decodeWithState(binaryBitmap);
						} catch (ReaderException e) {
							log.error(null, e);
						} finally {
							// Reset in finally, so the reader is cleared whether or not decoding
							// succeeded.
							decoder.reset();
						}
					} else {
						StringUtils.trackEventWithParam("reason", "source is null", Analytics.getInstance(), "ACT_FailToScan");
					}

					CaptureHandler captureHandler = captureActivity.captureHandler;
					if (rawResult != null) {
						if (captureHandler != null) {
							Message.obtain(captureHandler, 3, rawResult).sendToTarget();
							// The upload uses the rotated bytes and swapped size, matching the
							// image that was decoded.
							ImageUploadTask task = new ImageUploadTask(rotatedData, height, width, "zxingDecode", callback);
							Void[] param = new Void[0];
							AppRuntime.runAsync(task, param);
						}
					} else if (captureHandler != null) {
						Message.obtain(captureHandler, 2).sendToTarget();
					}
				}
			}
		} else if (what == 5) {
			running = false;
			// Quits the looper of the thread running this handler, ending its message loop.
			Looper.myLooper().quit();
		}
	}
}
