/*
 * Renames a downloaded file on disk and then updates its stored record. It loads the task row by
 * id, builds a new name from the typed name plus the existing extension, and renames the file
 * within its parent folder. On success it updates the task name and the stored local path, then
 * posts ActionRunnable4 of kind 16 for the presenter. On failure it posts RunnableDispatcher of
 * kind 13 instead.
 */
package app.browser.task;

import java.io.File;

import app.callback.StringUtils;
import app.dispatch2.RunnableDispatcher;
import app.dispatch4.ActionRunnable4;
import app.download.DownloadTaskDao;
import app.download.view.TaskBatchView;
import app.download.tasks.DownloadManager2;
import app.file2.FileUtils;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;

import com.downloader.db.model.DownloadTaskData;
import com.sollevik.feature.browser.ui.presenter.DownloadedListPresenter;

public final class RenameDownloadTask implements Runnable {
    public final DownloadedListPresenter presenter;
    public final long taskId;
    public final String name;
    public final TaskBatchView view;

    public RenameDownloadTask(DownloadedListPresenter downloadedListPresenter, TaskBatchView taskBatchView, long j, String str) {
        this.presenter = downloadedListPresenter;
        this.view = taskBatchView;
        this.taskId = j;
        this.name = str;
    }

    @Override
    public final void run() {
        Logger2 logger2 = DownloadedListPresenter.logger;
        DownloadedListPresenter downloadedListPresenter = this.presenter;
        downloadedListPresenter.getClass();
        DownloadManager2 downloadManager2 = DownloadManager2.getInstance(this.view.getContext());
        DownloadTaskDao downloadTaskDao = downloadManager2.taskDao;
        long j = this.taskId;
        // The row is used without a null check, so the id must exist; a null localPath makes new
        // File throw NullPointerException.
        DownloadTaskData data = downloadTaskDao.get(j);
        File file = new File(data.localPath);
        StringBuilder sb = new StringBuilder();
        sb.append(this.name);
        // Keep the file's own extension, falling back to the stored name's
        String str = data.localPath;
        if (str != null) {
            String fileExtension = FileUtils.getFileExtension(str);
            if (fileExtension == null) {
                fileExtension = FileUtils.getFileExtension(data.name);
            }
            str = fileExtension;
        } else {
            str = FileUtils.getFileExtension(data.name);
        }
        // The new name is name, a dot, then the extension; with no extension it stays as typed.
        if (str != null) {
            // If the name is clip and getFileExtension gives mp4, newName becomes clip.mp4.
            sb.append(".").append(str);
        }
        String newName = sb.toString();
        // The target keeps the original parent folder; only the file name changes.
        File file2 = new File(StringUtils.join(new StringBuilder().append(file.getParentFile()), File.separator, newName));
        // An existing target is refused before renameTo, so no other file is replaced; if the
        // rename fails, nothing in the store changes.
        if (file2.getAbsoluteFile().exists() || !file.renameTo(file2)) {
            MainThreadRunner.post(new RunnableDispatcher(downloadedListPresenter, 13));
            return;
        }
        // The store is updated only after the disk rename succeeds, which keeps the record and the
        // file in step.
        downloadManager2.renameTask(j, newName);
        downloadManager2.taskDao.updateLocalPath(j, file2.getAbsolutePath());
        MainThreadRunner.post(new ActionRunnable4(downloadedListPresenter, 16));
    }
}
