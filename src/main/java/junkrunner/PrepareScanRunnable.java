package junkrunner;

import app.scan.ScanJunkTask;

import com.belrovio.mireria.ui.presenter.PrepareScanJunkPresenter;

import ui.views.ContextSessionView;

/**
 * The prepare step of a junk scan, run on a background thread: it hands the presenter's new scan
 * session to the prepare screen on the main thread. A session that was replaced or dropped in the
 * meantime, or a screen that has gone, gets nothing.
 */
public final class PrepareScanRunnable implements Runnable {
    public final PrepareScanJunkPresenter presenter;

    public PrepareScanRunnable(PrepareScanJunkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        final ScanJunkTask session = presenter.scanTask;
        if (session == null) {
            return;
        }
        presenter.handler.post(new Runnable() {
            @Override
            public void run() {
                ContextSessionView view = (ContextSessionView) presenter.view;
                if (view != null && presenter.scanTask == session) {
                    view.showSession(session);
                }
            }
        });
    }
}
