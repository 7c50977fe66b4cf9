package app.history;

import app.download.ui.ActionTask;
import app.lifecycle2.MainThreadHandler;

/**
 * Takes the outcome of scanning a picture picked in ScanFragment. A failure is handed to the main
 * thread, where ActionTask (kind 1) tells the user, scans again and closes the progress dialog.
 */
public final class ScanResultPresenter {
    public final ScanFragment fragment;

    public ScanResultPresenter(ScanFragment fragment) {
        this.fragment = fragment;
    }

    public final void onError(Exception e) {
        ScanFragment.LOG.e("scan picture failed", e);
        MainThreadHandler.post(new ActionTask(this, 1));
    }
}
