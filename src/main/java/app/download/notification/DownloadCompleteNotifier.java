/*
 * Looks up a finished download task by id through the task DAO. It then posts work carrying the
 * activity and the task data to the main thread. Nothing is posted if the lookup fails or the task
 * came from the bundled guide page.
 */
package app.download.notification;

import androidx.fragment.app.FragmentActivity;

import app.download.tasks.DownloadManager2;
import app.lifecycle2.MainThreadHandler;
import com.applovin.impl.mediation.ads.i_2;
import com.downloader.db.model.DownloadTaskData;

public final class DownloadCompleteNotifier implements Runnable {
    public final FragmentActivity activity;
    public final long taskId;

    public DownloadCompleteNotifier(FragmentActivity activity, long taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }
    @Override
    public void run() {
        // This lookup runs on whichever thread executes the Runnable; only the later step is moved
        // to the main thread.
        DownloadTaskData taskData = DownloadManager2.getInstance(activity).taskDao.get(taskId);
        // A missing task is logged and nothing is posted.
        if(taskData == null) {
            NotificationViewHelper.log.error("Failed to get DownloadTaskData from task id: " + taskId + ", cancel showDownloadCompleteNotification");
            return;
        }
        // Tasks downloaded from the bundled guide page get no completion notice.
        if ("file:///android_asset/guide/index.html".equals(taskData.webUrl)) {
            return;
        }
        MainThreadHandler.post(new i_2(5, activity, taskData));
    }
}
