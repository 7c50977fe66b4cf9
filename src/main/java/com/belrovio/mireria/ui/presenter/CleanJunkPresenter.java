/*
 * Starts and cancels the junk-cleaning task for a chosen selection. When onPlaybackProgress runs
 * with a view attached, it drops any earlier task and launches a new JunkScanTask with the
 * selection and its start and end sizes. The one shared listener carries the task's result back to
 * this presenter. onDetach cuts that link and cancels the task.
 */
package com.belrovio.mireria.ui.presenter;

import app.util.TaskUtils;
import ui.views.ContextView;
import ui.views.PlaybackProgressView;
import junk.JunkSelection;
import app.mireria.JunkScanTask;
import app.junk.JunkSizeTask;
import app.mvp2.BasePresenter;

public class CleanJunkPresenter extends BasePresenter<ContextView> implements PlaybackProgressView {
    public JunkScanTask cleanTask;

    public final CleanTaskListener listener = new CleanTaskListener(this);

    /**
     * The cleaning task's way back to this presenter: the task shows its result on the presenter's
     * view, while one is attached.
     */
    public static final class CleanTaskListener implements JunkSizeTask.JunkSizeListener {
        public final CleanJunkPresenter outer;

        public CleanTaskListener(CleanJunkPresenter outer) {
            this.outer = outer;
        }
    }

    @Override
    public void onPlaybackProgress(JunkSelection junkSelection, long startingSize, long endingSize) {
        ContextView contextView = view;
        if (contextView == null) {
            return;
        }
        // The old task's callback is cleared before it is cancelled, so a task that is still
        // finishing cannot report into this presenter.
        if (cleanTask != null) {
            cleanTask.presenterCallback = null;
            cleanTask.cancel(true);
        }
        cleanTask = new JunkScanTask(contextView.getContext(), junkSelection, startingSize, endingSize);
        cleanTask.presenterCallback = listener;
        TaskUtils.executeParallel(cleanTask, new Void[0]);
    }

    @Override
    public void onDetach() {
        if (cleanTask != null) {
            cleanTask.presenterCallback = null;
            cleanTask.cancel(true);
            cleanTask = null;
        }
    }
}
