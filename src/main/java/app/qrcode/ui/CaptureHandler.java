package app.qrcode.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.camera.CameraManager;
import app.qrcode.ResultHandler;
import app.qrscan.CaptureFragment;
import app.zxing.PossibleResultPointCollector;

import com.google.zxing.Result;

import java.util.Collections;
import java.util.List;

/**
 * The scan loop on the main thread: starts the decode thread and the camera preview, asks for one
 * preview frame at a time, and hears back from DecodeHandler (2 = nothing found, ask again;
 * 3 = decoded by ZXing, 12 = found by ML Kit: hand the result to the fragment) and from CameraManager.toggleFlashlight
 * (8 = torch on, 9 = torch off).
 */
public final class CaptureHandler extends Handler {
    public final CaptureFragment fragment;
    public final CameraManager cameraManager;
    public final DecodeThread decodeThread;
    /** True while a frame is being decoded; a decoded result stops the loop until resumed. */
    public boolean previewing;

    public CaptureHandler(CaptureFragment fragment, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
        this.cameraManager = cameraManager;
        this.decodeThread = new DecodeThread(fragment, new PossibleResultPointCollector(fragment.viewfinderView));
        this.decodeThread.start();
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message message) {
        switch (message.what) {
            case 2:
                // Nothing found in that frame: ask for the next one, unless paused.
                if (previewing) {
                    requestFrame();
                }
                break;
            case 3: {
                previewing = false;
                Result result = (Result) message.obj;
                ResultHandler handler = ResultHandler.createHandler(fragment.getContext(), result.getText(),
                        result.getBarcodeFormat());
                fragment.handleDecodeResult(Collections.singletonList(handler), false);
                break;
            }
            case 12:
                // The ML Kit engine's findings, already as result handlers.
                previewing = false;
                fragment.handleDecodeResult((List<ResultHandler>) message.obj, false);
                break;
            case 8:
            case 9:
                fragment.updateStatusIcon(message.what);
                break;
            default:
                break;
        }
    }

    /** Starts the decode loop again after a result or a pause; does nothing while it runs. */
    public void restartPreviewAndDecode() {
        if (!previewing) {
            previewing = true;
            requestFrame();
        }
    }

    /** Stops asking for frames while a dialog covers the scanner; resume starts again. */
    public void pause() {
        previewing = false;
        removeMessages(2);
    }

    public void resume() {
        restartPreviewAndDecode();
    }

    public void resumeScanning() {
        restartPreviewAndDecode();
    }

    public void requestFrame() {
        try {
            // The decode handler is created on the decode thread; wait until it exists.
            decodeThread.decodeLatch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        cameraManager.requestPreviewFrame(decodeThread.decoder);
    }

    /** Stops the loop: the decode thread quits (message 5) and pending messages are dropped. */
    public void quitSynchronously() {
        previewing = false;
        try {
            decodeThread.decodeLatch.await();
            Message.obtain(decodeThread.decoder, 5).sendToTarget();
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(2);
        removeMessages(3);
        removeMessages(12);
    }
}
