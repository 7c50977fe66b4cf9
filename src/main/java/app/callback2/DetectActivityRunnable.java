/*
 * Delivers one media detection result, with its list position, to the detection activity reached
 * through the stored listener, as a Runnable that can be posted and run later.
 */
package app.callback2;

import com.sollevik.feature.browser.ui.activity.DetectActivity;
import com.sollevik.feature.browser.ui.activity.DownloadBottomSheetListener;

import app.mediainfo.MediaFetchResult;

public final class DetectActivityRunnable implements Runnable {

    public final DownloadBottomSheetListener owner;
    public final MediaFetchResult resultItem;
    public final int position;

    public DetectActivityRunnable(DownloadBottomSheetListener owner, MediaFetchResult resultItem, int position) {
        this.owner = owner;
        this.resultItem = resultItem;
        this.position = position;
    }

    @Override
    public final void run() {
        DetectActivity activity = owner.activity;
        // If the activity is already finishing, the result is dropped so no UI work runs on a
        // closing screen.
        if (activity.isFinishing()) {
            return;
        }
        activity.handleDetectResult(resultItem, position);
    }
}
