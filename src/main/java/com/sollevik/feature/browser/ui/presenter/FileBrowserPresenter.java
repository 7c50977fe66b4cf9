/*
 * Queues file work on TaskExecutor.workerExecutor. showMerged passes the video and file lists to
 * DeleteFilesTask, and showBatch hands the files to another runnable. Both do nothing when no view
 * is attached.
 */
package com.sollevik.feature.browser.ui.presenter;

import app.browser.task.DeleteFilesTask;
import app.lifecycle2.TaskExecutor;
import app.mvp2.BasePresenter;
import app.view.BatchView;
import app.view.FileBrowserView;

import java.util.ArrayList;

public class FileBrowserPresenter extends BasePresenter<FileBrowserView> implements BatchView {

    @Override
    public void showMerged(final ArrayList videoFiles, final ArrayList fileList) {
        if (this.view == null) {
            return;
        }
        TaskExecutor.workerExecutor.execute(new DeleteFilesTask(this, videoFiles, fileList));
    }

    @Override
    public void showBatch(final ArrayList files) {
        if (this.view == null) {
            return;
        }
        TaskExecutor.workerExecutor.execute(new com.applovin.impl.adview.q_2(2, this, files));
    }
}
