package app.download.model;

/** Where the download of the page's media stands, as the download list shows it. */
public enum DownloadState {
    None, Downloading, Downloaded, DownloadError
}
