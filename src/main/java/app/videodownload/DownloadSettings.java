package app.videodownload;

/** Settings of the older video downloader: whether type-1 items go through handleInfo. */
public final class DownloadSettings {
    public boolean enabled;
}
