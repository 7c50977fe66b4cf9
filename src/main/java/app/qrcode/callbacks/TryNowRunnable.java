/*
 * Runnable that starts the scan sample for the activity held by the given SampleTask, through
 * TryNowSampleActivity.startScanSample.
 */
package app.qrcode.callbacks;

import com.welvelix.scanner.qrcode.main.ui.activity.TryNowSampleActivity;

public final class TryNowRunnable implements Runnable {
    public final TryNowSampleActivity.SampleTask wrapper;

    public TryNowRunnable(TryNowSampleActivity.SampleTask wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        TryNowSampleActivity.startScanSample(wrapper.activity);
    }
}
