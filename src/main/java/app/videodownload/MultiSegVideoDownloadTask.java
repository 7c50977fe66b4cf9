package app.videodownload;

import java.util.HashMap;
import java.util.Map;

/**
 * A video download split into byte ranges: completeMap holds one entry per segment index, true once
 * that segment is done, and the controller is completed when every entry is true
 * (app.dispatch2.DispatchRunnable, case 6).
 */
public final class MultiSegVideoDownloadTask {
    public final Map<Integer, Boolean> completeMap = new HashMap<>();
    public final DownloadTaskController controller;

    public MultiSegVideoDownloadTask(DownloadTaskController controller) {
        this.controller = controller;
    }
}
