package app.history;

import app.qrscan.CaptureFragment;

import app.download.ui.ActionTask;
import app.lifecycle2.MainThreadHandler;

/**
 * Takes the outcome of scanning a picture picked in CaptureFragment. A failure is handed to the main
 * thread, where ActionTask (kind 1) tells the user, scans again and closes the progress dialog.
 */
public final class ScanResultPresenter {
    public final CaptureFragment fragment;

    public ScanResultPresenter(CaptureFragment fragment) {
        this.fragment = fragment;
    }

    public final void onError(Exception e) {
        CaptureFragment.LOG.e("scan picture failed", e);
        MainThreadHandler.post(new ActionTask(this, 1));
    }
}
