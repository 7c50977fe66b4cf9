package app.videodownload.listener;

/** Told by the older video downloader once its saved items are loaded. */
public interface DownloadListener {
    void onInfosLoaded();
}
