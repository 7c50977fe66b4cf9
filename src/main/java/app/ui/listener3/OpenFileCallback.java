/*
 * After the interstitial helper finishes, opens a downloaded file and records an open_file
 * analytics event keyed by its mime type. Nothing happens if the main activity is finishing.
 */
package app.ui.listener3;

import com.downloader.db.model.DownloadTaskData;
import com.sollevik.feature.browser.ui.activity.MainActivity;

import app.browser.util.AppJumpUtils;
import ads2.InterstitialAdHelper;
import analytics.Analytics;

import java.io.File;
import java.util.HashMap;

public final class OpenFileCallback implements InterstitialAdHelper.InterstitialCallback {

    public final MainActivity activity;
    public final String path;

    public final String mimeType;

    public final long taskId;

    public final DownloadTaskData taskData;

    public OpenFileCallback(MainActivity mainActivity, String path, String mimeType, long j, DownloadTaskData downloadTaskData) {
        this.activity = mainActivity;
        this.path = path;
        this.mimeType = mimeType;
        this.taskId = j;
        this.taskData = downloadTaskData;
    }

    @Override
    public final void onCleanup() {
        MainActivity mainActivity = this.activity;
        if (mainActivity.isFinishing()) {
            return;
        }

        // taskData must be non-null here because its segmentSize is read; the last argument is
        // passed as false.
        AppJumpUtils.openFile(this.activity, new File(this.path), this.mimeType, this.taskId, this.taskData.segmentSize, false);

        Analytics analytics = Analytics.getInstance();
        HashMap hashMap = new HashMap();
        hashMap.put("mimeType", this.mimeType);
        analytics.trackEvent("open_file", hashMap);

    }
}
