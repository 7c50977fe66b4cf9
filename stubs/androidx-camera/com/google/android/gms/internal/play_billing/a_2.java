// Stand-in for AndroidX CameraX's camera2 capture pipeline (androidx.camera:camera-camera2), which no
// reachable registry serves, under the name that app.player.ui.CastStartListener gives it: the check
// of the capture-result listener that waits for the flash's 3A state. There is no camera: no result
// is ever checked; one that came would count as the one waited for.
package com.google.android.gms.internal.play_billing;

import android.hardware.camera2.TotalCaptureResult;

import camera.CapturePipeline;

public final class a_2 implements CapturePipeline.ResultListener.Checker {
    @Override
    public boolean check(TotalCaptureResult result) {
        return true;
    }
}
