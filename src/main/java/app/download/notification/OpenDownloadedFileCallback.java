/*
 * Runs when an interstitial ad closes for a download result notification. It opens the downloaded
 * file through AppJumpUtils using the task's local path, mime type, album id and lock flag. It
 * then closes the empty handler activity that received the notification.
 */
package app.download.notification;

import androidx.fragment.app.FragmentActivity;

import dravovex.InterstitialAdController;
import app.browser.util.AppJumpUtils;
import com.downloader.db.model.DownloadTaskData;
import com.sollevik.feature.nofication.DownloadResultNotificationHandleEmptyActivity;

import java.io.File;

public final class OpenDownloadedFileCallback implements InterstitialAdController.AdShowCallback {

    public final DownloadResultNotificationHandleEmptyActivity activity;
    public final DownloadTaskData taskData;
    public final FragmentActivity fragmentActivity;

    public OpenDownloadedFileCallback(DownloadResultNotificationHandleEmptyActivity activity
            , DownloadTaskData taskData, FragmentActivity fragmentActivity) {
        this.activity = activity;
        this.taskData = taskData;
        this.fragmentActivity = fragmentActivity;
    }

    @Override
    public void onAdClosed() {
        // Once the handler activity is finishing, the file is not opened and finish is not called
        // again.
        if (activity.isFinishing()) {
            return;
        }
        final File file = new File(taskData.localPath);
        // The task id comes from the handler activity's downloadTaskId, not from taskData.id.
        AppJumpUtils.openFile(fragmentActivity, file, taskData.mimeType, activity.downloadTaskId, taskData.albumId, taskData.locked);
        // Finish notification handle activity
        activity.finish();
        // Passing 0 for both animations closes the handler activity with no visible transition.
        activity.overridePendingTransition(0, 0);
    }
}
