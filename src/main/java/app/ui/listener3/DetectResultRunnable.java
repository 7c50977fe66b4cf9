/*
 * Delivers a detection result, with its media and result code, to the owning DetectActivity from a
 * deferred task.
 */
package app.ui.listener3;

import app.detect.DetectedMedia;

import com.sollevik.feature.browser.ui.activity.DetectActivity;

public final class DetectResultRunnable implements Runnable {
    public final DetectActivity.DownloadBottomSheetListener owner;
    public final DetectedMedia result;
    public final int resultCode;

    public DetectResultRunnable(DetectActivity.DownloadBottomSheetListener owner, DetectedMedia result, int resultCode) {
        this.owner = owner;
        this.result = result;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        DetectActivity detectActivity = owner.activity;
        // Skipped once the activity is finishing, so no result is handled on a closing screen.
        if (!detectActivity.isFinishing()) {
            detectActivity.handleDetectResult(result, resultCode);
        }
    }
}
