package app.control;

import android.hardware.camera2.TotalCaptureResult;

import e0.o1_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureResultListener implements x.i_2.c_2 {
    public final Camera2ControlImpl control;

    public CaptureResultListener(Camera2ControlImpl camera2ControlImpl) {
        this.control = camera2ControlImpl;
    }

    @Override
    public final boolean a(TotalCaptureResult totalCaptureResult) {
        Camera2ControlImpl camera2ControlImpl = this.control;
        // Completes the pending request once a capture result tagged with its hash arrives.
        CallbackToFutureAdapter.Completer<Void> completer = null;
        if (camera2ControlImpl.completer != null) {
            Object tag = totalCaptureResult.getRequest().getTag();
            if (tag instanceof o1_2) {
                Integer num = (Integer) ((o1_2) tag).a.get("Camera2CameraControl");
                // Only a result whose tag value equals the current completer's hashCode completes
                // it. Any other result leaves it pending.
                if (num != null && num.equals(Integer.valueOf(camera2ControlImpl.completer.hashCode()))) {
                    completer = camera2ControlImpl.completer;
                    camera2ControlImpl.completer = null;
                }
            }
        }
        // The field is cleared before set() runs, so code reached from set() sees no pending request.
        if (completer != null) {
            completer.set(null);
        }
        return false;
    }
}
