/*
 * Pairs a fixed DownloadTaskData with a mutable list index and selection flag.
 */
package downloadmodel;

import com.downloader.db.model.DownloadTaskData;

public final class TaskWrapper {
    public final DownloadTaskData task;
    public int index;
    public boolean selected;

    public TaskWrapper(DownloadTaskData task) {
        this.task = task;
    }
}
