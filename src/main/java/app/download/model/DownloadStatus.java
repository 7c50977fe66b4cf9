package app.download.model;

/** The download in progress that a download list row shows; null while there is none. */
public final class DownloadStatus {
    /** The counts that the browser tab's presenter logs before its view shows the status. */
    public int downloadingCount;
    public int errorCount;
    public int newDownloadedCount;
}
