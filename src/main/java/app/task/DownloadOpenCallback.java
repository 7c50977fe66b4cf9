package app.task;

import android.app.Activity;

import ads2.InterstitialAdHelper;
import app.browser.util.AppJumpUtils;
import com.downloader.db.model.DownloadTaskData;
import com.sollevik.feature.nofication.DownloadResultNotificationHandleEmptyActivity;

import java.io.File;

/**
 * Callback that opens a downloaded file, then finishes the notification handler activity
 * without a transition animation.
 */
public final class DownloadOpenCallback implements InterstitialAdHelper.InterstitialCallback {
    public final DownloadResultNotificationHandleEmptyActivity notificationActivity;
    public final DownloadTaskData taskData;
    public final Activity activity;

    /**
     * Creates callback with notification handler, task data, and activity.
     * @param activity Notification handler activity to finish after opening
     * @param taskData Download task with file path and metadata
     * @param activity1 Activity used to open the file
     */
    public DownloadOpenCallback(DownloadResultNotificationHandleEmptyActivity activity,
                                DownloadTaskData taskData, Activity activity1) {
        this.notificationActivity = activity;
        this.taskData = taskData;
        this.activity = activity1;
    }

    @Override
    public void onCleanup() {
        // The notification activity may already be closing by the time the callback fires. In that
        // case nothing is opened and finish is not called twice.
        if (notificationActivity.isFinishing()) {
            return;
        }

        File file = new File(taskData.fileName);
        // The file opens in the separate activity, while the task id comes from the notification
        // activity.
        AppJumpUtils.openFile(activity, file, taskData.lastModified, notificationActivity.downloadTaskId, taskData.segmentSize, taskData.isSegmented);
        notificationActivity.finish();
        // overridePendingTransition(0, 0) must follow finish() directly to suppress the close
        // animation.
        notificationActivity.overridePendingTransition(0, 0);

    }
}
