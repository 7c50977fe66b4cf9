/*
 * Loads one download task by id from the presenter's task DAO on the thread running this, then
 * posts the record to the main thread inside a kind-1 TaskRunnable.
 */
package app.browser.task;

import com.sollevik.feature.browser.ui.presenter.DownloadTaskPhotoViewPresenter;

import app.camera.callbacks.TaskRunnable;
import app.lifecycle2.MainThreadHandler;

public final class DownloadTaskLoader implements Runnable {

  public final DownloadTaskPhotoViewPresenter presenter;
  public final long taskId;

  public DownloadTaskLoader(DownloadTaskPhotoViewPresenter presenter, long j) {
    this.presenter = presenter;
    this.taskId = j;
  }

  public final void run() {
    DownloadTaskPhotoViewPresenter downloadTaskPhotoViewPresenter = this.presenter;
    // The DAO lookup runs before posting, so it stays off the main thread when this runnable is
    // run on a worker, and only the result crosses to the UI thread.
    MainThreadHandler.post(
        new TaskRunnable(
            1,
            downloadTaskPhotoViewPresenter,
            downloadTaskPhotoViewPresenter
                .downloadManager
                .taskDao
                .get(this.taskId)));
  }
}
