package app.callback;

import task.VideoTaskItem;

/**
 * The listener of video.download.VideoDownloadManager (set on its listener field). Each method
 * does nothing unless a subclass overrides it.
 */
public abstract class DebugFlags {

    /**
     * A video download finished: item.localFile is the downloaded file (for an HLS item the local
     * playlist), item.referer what the starter put there.
     */
    public void onDownloadSuccess(VideoTaskItem item) {
    }

    /** Progress, 0 to 100, of the work done on a finished download before it is handed on. */
    public void onPostProcessProgress(VideoTaskItem item, int progress) {
    }
}
