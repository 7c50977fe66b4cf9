package com.belrovio.mireria.ui.presenter;

import app.util.TaskUtils;
import ui.views.ContextView;
import ui.views.PlaybackProgressView;
import junk.JunkSelection;
import app.mireria.JunkScanTask;
import app.mvp2.BasePresenter;

/**
 * Presenter that starts a cleaning task from a playback-progress callback and cancels it when
 * detached.
 */
public class CleanJunkPresenter extends BasePresenter<ContextView> implements PlaybackProgressView {
    public JunkScanTask cleanTask;

    public final Object listener = new Object() {

    };

    @Override
    public void onPlaybackProgress(JunkSelection junkSelection, long startingSize, long endingSize) {
        ContextView contextView = view;
        // Without an attached view there is no Context, so no task is started.
        if (contextView == null) {
            return;
        }
        // The task is kept in a field so that onDetach can cancel it.
        cleanTask = new JunkScanTask(contextView.getContext(), junkSelection, startingSize, endingSize);
        cleanTask.callback = listener;
        TaskUtils.executeParallel(cleanTask, new Void[0]);
    }

    @Override
    public void onDetach() {
        if (cleanTask != null) {
            // The callback is cleared before cancelling, so the task no longer holds this
            // presenter's listener.
            cleanTask.callback = null;
            cleanTask.cancel(true);
            cleanTask = null;
        }
    }
}
