// Stand-in for AndroidX CameraX's camera2 capture pipeline (androidx.camera:camera-camera2), which no
// reachable registry serves, under the name that the merged holder app.ads.DispatchListener gives it:
// only its still-capture task type, and the AE pre-capture task (its camera control and whether the
// trigger was sent) that app.player.ui.ControlActionListener reads; for app.player.ui.CastStartListener
// the pipeline (its 3A timeout and camera control) and the capture-result listener whose future
// completes once a result passes its check. There is no camera: no capture is ever made, no result
// ever arrives, so such a future never completes.
package camera;

import android.hardware.camera2.TotalCaptureResult;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

public class CapturePipeline {
    public static class Pipeline {
        public long timeout;
        public CameraController control;
    }

    public static class ResultListener implements CameraController.CaptureResultListener {
        /** Whether a capture result is the one waited for. */
        public interface Checker {
            boolean check(TotalCaptureResult result);
        }

        public final long timeout;
        public final Checker checker;
        public CallbackToFutureAdapter.Completer<TotalCaptureResult> completer;
        public final ListenableFuture<TotalCaptureResult> future = CallbackToFutureAdapter.getFuture(c -> {
            completer = c;
            return "waitFor3AResult";
        });

        public ResultListener(long timeout, Checker checker) {
            this.timeout = timeout;
            this.checker = checker;
        }

        @Override
        public boolean onCaptureResult(TotalCaptureResult result) {
            if (checker != null && !checker.check(result)) {
                return false;
            }
            completer.set(result);
            return true;
        }
    }

    public static class StillCaptureTask {
    }

    public static class AePreCaptureTask {
        public CameraController cameraControl;
        public final Status status = new Status();

        public static class Status {
            public boolean aeTriggered;
        }
    }
}
