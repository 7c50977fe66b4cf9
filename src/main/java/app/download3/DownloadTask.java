/*
 * Mutable record of one download. The request's url and referer and its creation time are fixed
 * when it is built; status, progress, byte counts, paths, retry and error fields are public and
 * changed by callers as the download moves along.
 */
package app.download3;

import watermark.WatermarkType;

public final class DownloadTask {
    public final String url;
    public final String referer;
    public boolean deleted;
    public final long createdAt;
    public String fileName;
    public String cookie;
    public String userAgent;
    public String dirPath;
    public String tempPath;

    public WatermarkType status;
    public int progress;
    public long downloadedBytes;
    public long totalSize;
    public String speedText;
    public String filePath;

    public String durationText;
    public String pageUrl;

    public String coverUrl;
    public int retryCount;
    public int maxRetries;
    public String errorMessage;

    public String mimeType;
    public boolean paused;
    public String audioUrl;

    public DownloadTask(String url, String referer) {
        this.status = WatermarkType.Unknown;
        this.deleted = false;
        this.url = url;
        this.referer = referer;
        // Taken once, in epoch milliseconds, so createdAt stays the moment this object was built
        // even as the other fields change.
        this.createdAt = System.currentTimeMillis();
    }
}
