package app.qrcode.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.camera.CameraManager;
import app.history.ScanFragment;
import app.zxing.PossibleResultPointCollector;

import com.google.zxing.Result;

import java.util.Collections;
import java.util.List;

import qrscan.result.ScanResultItem;

/**
 * The scan loop of ScanFragment on the main thread: starts the decode thread and the camera
 * preview, asks for one preview frame at a time, and hears back from DecodeHandler (2 = nothing
 * found, ask again; 3 = decoded by ZXing, 12 = found by ML Kit: hand the result to the fragment)
 * and from CameraManager.toggleFlashlight (8 = torch on, 9 = torch off).
 */
public final class ScanCaptureHandler extends Handler {
    public final ScanFragment fragment;
    public final CameraManager cameraManager;
    public final DecodeThread decodeThread;
    /** True while frames are being decoded; a decoded result stops the loop until it is reset. */
    public boolean previewing;

    public ScanCaptureHandler(ScanFragment fragment, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
        this.cameraManager = cameraManager;
        this.decodeThread = new DecodeThread(fragment, new PossibleResultPointCollector(fragment.viewfinderView));
        this.decodeThread.start();
        cameraManager.startPreview();
        restartPreview();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message message) {
        switch (message.what) {
            case 2:
                // A paused loop asks for no new frame.
                if (previewing) {
                    requestFrame();
                }
                break;
            case 3: {
                previewing = false;
                Result result = (Result) message.obj;
                ScanResultItem item = ScanResultItem.create(fragment.getContext(), result.getBarcodeFormat(), result.getText());
                fragment.handleDecodeResult(Collections.singletonList(item), false);
                break;
            }
            case 12:
                previewing = false;
                fragment.handleDecodeResult((List<ScanResultItem>) message.obj, false);
                break;
            case 8:
            case 9:
                fragment.updateFlashIcon(message.what);
                break;
            default:
                break;
        }
    }

    /** Starts the decode loop again after a result or a pause; does nothing while it runs. */
    public void restartPreview() {
        if (!previewing) {
            previewing = true;
            requestFrame();
        }
    }

    /** Stops asking for frames while a dialog covers the scanner; reset starts again. */
    public void pause() {
        previewing = false;
        removeMessages(2);
    }

    /** Scans again once a dialog over the scanner has gone. */
    public void reset() {
        restartPreview();
    }

    public void requestFrame() {
        try {
            decodeThread.latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        cameraManager.requestPreviewFrame(decodeThread.handler);
    }

    /** Stops the loop: the decode thread quits (message 5) and pending messages are dropped. */
    public void quitSynchronously() {
        previewing = false;
        try {
            decodeThread.latch.await();
            Message.obtain(decodeThread.handler, 5).sendToTarget();
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(2);
        removeMessages(3);
        removeMessages(12);
    }
}
