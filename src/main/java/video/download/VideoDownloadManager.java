package video.download;

public final class VideoDownloadManager {

    /**
     * Volatile, so a new instance written here is seen by other threads.
     */
    public static volatile VideoDownloadManager instance;
}
