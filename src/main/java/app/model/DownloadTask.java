package app.model;

/**
 * One file that the downloader fetches: where from (url, or alternateUrl when useAlternateUrl is
 * set, with the request's referer, cookie, user agent and headers) and where to (localPath /
 * filePath), with the flags that the download run reads.
 */
public class DownloadTask {
    public long id;
    /** The id of the task in the download list, as text. */
    public String taskId;
    public String url;
    public String alternateUrl;
    public boolean useAlternateUrl;
    /** Further urls of the same media, as a JSON list. */
    public String extraUrls;
    public String referer;
    public String cookie;
    public String userAgent;
    /** The request headers, as text. */
    public String headers;
    public String localPath;
    public String filePath;
    public boolean isImage;
    /** Only the file's details are fetched, not its content. */
    public boolean infoOnly;
    public boolean usesVideoDownloader;
    public boolean paused;
    public boolean cancelled;
    /** The separate audio stream of the media; when set, video and audio are fetched apart and merged. */
    public String audioUrl;
    /** The fetched video part and audio part, before they are merged into filePath. */
    public String videoPath;
    public String audioPath;
    /** The video part is fetched, so the next completion is the audio part. */
    public boolean videoDownloaded;
}
