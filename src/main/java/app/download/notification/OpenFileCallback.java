/*
 * Opens a downloaded file once an interstitial ad closes, then records an open_file analytics
 * event that carries the mime type. PlayVideoClickListener builds it from one task's local path,
 * mime type and id. The separate fields and taskData therefore describe the same task.
 */
package app.download.notification;

import androidx.fragment.app.FragmentActivity;

import dravovex.InterstitialAdController;
import app.analytics.EventTracker;
import app.browser.util.AppJumpUtils;
import com.downloader.db.model.DownloadTaskData;

import java.io.File;
import java.util.HashMap;

public final class OpenFileCallback implements InterstitialAdController.AdShowCallback {

    public final FragmentActivity activity;
    public final String filePath;
    public final String mimeType;
    public final long taskId;
    public final DownloadTaskData taskData;

    public OpenFileCallback(FragmentActivity activity, String filePath, String mimeType, long taskId, DownloadTaskData taskData) {
        this.activity = activity;
        this.filePath = filePath;
        this.mimeType = mimeType;
        this.taskId = taskId;
        this.taskData = taskData;
    }
    @Override
    public void onAdClosed() {
        // When the activity is finishing, the file is not opened and no event is tracked.
        if (activity.isFinishing()) {
            return;
        }
        final File file = new File(filePath);
        // The last argument is fixed to false here, while OpenDownloadedFileCallback passes
        // taskData.locked.
        AppJumpUtils.openFile(activity, file, mimeType, taskId, taskData.albumId, false);
        // The event is recorded only after openFile returns without throwing.
        EventTracker tracker = EventTracker.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("mimeType", mimeType);
        tracker.trackEvent("open_file", params);
    }
}
