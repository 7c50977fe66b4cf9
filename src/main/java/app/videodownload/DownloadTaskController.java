package app.videodownload;

/**
 * Controls one video download: totalSize is its size in bytes, and complete() is called once all
 * of its parts are done.
 */
public abstract class DownloadTaskController {
    public long totalSize;

    public abstract void complete();
}
