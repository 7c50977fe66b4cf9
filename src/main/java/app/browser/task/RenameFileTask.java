/*
 * Renames a download's file on disk and, on success, stores the new name and path for the task and
 * asks the list presenter to reload. On failure it posts a failure action to the presenter
 * instead. Both follow-ups go through MainThreadHandler.
 */
package app.browser.task;

import com.downloader.db.model.DownloadTaskData;
import com.sollevik.feature.browser.ui.presenter.DownloadedListPresenter;

import app.common.DeferredTask;
import app.lifecycle2.MainThreadHandler;
import app.file2.FileUtils;
import app.view.DownloadGroupView;
import app.download.tasks.DownloadManager2;

import java.io.File;

public final class RenameFileTask implements Runnable {
    public final DownloadedListPresenter presenter;
    public final DownloadGroupView view;
    public final long taskId;
    public final String newName;

    public RenameFileTask(DownloadedListPresenter presenter, DownloadGroupView view, long taskId, String newName) {
        this.presenter = presenter;
        this.view = view;
        this.taskId = taskId;
        this.newName = newName;

    }

    @Override
    public void run() {
        DownloadManager2 downloadService = DownloadManager2.getInstance(view.getContext());
        // The task record supplies the current local path and the stored name, which are the two
        // sources for the extension.
        DownloadTaskData downloadTask = downloadService.taskDao.get(taskId);
        File taskFile = new File(downloadTask.localPath);
        // Keep the extension of the current path, else the stored name's; with neither the new
        // name stays as typed
        String extension;
        if (downloadTask.localPath == null || (extension = FileUtils.getFileExtension(downloadTask.localPath)) == null) {
            extension = FileUtils.getFileExtension(downloadTask.name);
        }
        // Example: if the extension found is mp4, newName clip becomes clip.mp4.
        String fileName = extension == null ? newName : newName + "." + extension;

        // The new file stays in the same directory as the current one; only the name changes.
        File newFile = new File(taskFile.getParentFile() + File.separator + fileName);
        // Renames only when nothing exists at the target name, so an existing file is never
        // overwritten; a renameTo that returns false also takes the failure branch.
        if (!newFile.getAbsoluteFile().exists() && taskFile.renameTo(newFile)) {
            // The name and path are updated in the store only after the disk rename has succeeded.
            downloadService.renameTask(taskId, fileName);
            String newPath = newFile.getAbsolutePath();
            downloadService.taskDao.updateLocalPath(taskId, newPath);
            // DatabaseLoadTask action 0 reloads the list with the presenter's current filter.
            MainThreadHandler.post(new DatabaseLoadTask(presenter, 0));
        } else {
            // DeferredTask action 1 on the presenter is the path taken when the rename did not
            // happen.
            MainThreadHandler.post(new DeferredTask(presenter, 1));
        }
    }
}
