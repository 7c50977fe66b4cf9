package app.task;

import androidx.fragment.app.FragmentActivity;

import ads2.InterstitialAdHelper;
import app.browser.util.AppJumpUtils;
import analytics.Analytics;
import com.downloader.db.model.DownloadTaskData;

import java.io.File;
import java.util.HashMap;

/**
 * Callback for opening a downloaded file and tracking the "open_file" event with its mime type.
 */
public final class OpenFileCallback implements InterstitialAdHelper.InterstitialCallback {
    public final FragmentActivity fragment;
    public final String filePath;
    public final String mimeType;
    public final long fileSize;
    public final DownloadTaskData taskData;

    /**
     * Creates file opener callback.
     * @param fragment Activity used to open the file
     * @param filePath Path to downloaded file
     * @param mimeType File mime type
     * @param fileSize File size in bytes
     * @param taskData Download task metadata
     */
    public OpenFileCallback(FragmentActivity fragment, String filePath, String mimeType,
                            long fileSize, DownloadTaskData taskData) {
        this.fragment = fragment;
        this.filePath = filePath;
        this.mimeType = mimeType;
        this.fileSize = fileSize;
        this.taskData = taskData;
    }

    @Override
    public void onCleanup() {
        // Skips opening and tracking when the activity is closing, so no file is opened into a
        // finishing activity.
        if (fragment.isFinishing()) {
            return;
        }

        // Open downloaded file
        File file = new File(filePath);
        // The last argument is always false here, whatever taskData.isSegmented holds.
        AppJumpUtils.openFile(fragment, file, mimeType, fileSize, taskData.segmentSize, false);

        // Track file opening for analytics
        HashMap<String, String> prop = new HashMap<>();
        prop.put("mimeType", mimeType);
        // The event is tracked only after openFile returns, and never when the activity was
        // finishing.
        Analytics.getInstance().trackEvent("open_file", prop);
    }
}
