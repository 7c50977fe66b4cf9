/*
 * Runs after an interstitial ad is dismissed. It opens the downloaded file with its mime type,
 * task id and album id, then logs an "open_file" event.
 */
package app.callback2;

import android.app.Activity;

import com.downloader.db.model.DownloadTaskData;
import com.sollevik.feature.browser.ui.activity.MainActivity;

import dravovex.InterstitialAdController;
import app.analytics.EventTracker;
import app.browser.util.AppJumpUtils;

import java.io.File;
import java.util.HashMap;

public final class OpenFileCallback implements InterstitialAdController.AdShowCallback {
    public final MainActivity activity;
    public final String filePath;
    public final String mimeType;
    public final long taskId;

    public final DownloadTaskData task;

    public OpenFileCallback(MainActivity activity, String filePath, String mimeType, long taskId, DownloadTaskData task) {
        this.activity = activity;
        this.filePath = filePath;
        this.mimeType = mimeType;
        this.taskId = taskId;
        this.task = task;
    }

    @Override
    public void onAdDismissed() {
        Activity owner = activity;
        // The ad can outlast the activity. If the activity is finishing, the file is not opened
        // and no event is logged.
        if (owner.isFinishing()) return;

        // task.albumId is read here, so task must be non-null.
        AppJumpUtils.openFile(owner, new File(filePath), mimeType, taskId, task.albumId, false);

        EventTracker t = EventTracker.getInstance();
        // Only the mime type goes into the event parameters; the file path and task id are not
        // sent.
        HashMap<String, Object> params = new HashMap<>();
        params.put("mimeType", mimeType);
        t.trackEvent("open_file", params);
    }
}
