package app.download.model;

/** The download in progress that a download list row shows; null while there is none. */
public final class DownloadStatus {
}
