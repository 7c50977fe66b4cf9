package app.download.model;

import com.downloader.db.model.DownloadTaskData;

/**
 * One entry of a download list: a detected image or video on a page (DownloadImageAdapter), or
 * a stored download task (DownloadListAdapter, through taskData).
 */
public final class DownloadItem {
    public long id;
    public String url;
    /** The local file, once downloaded. */
    public String path;
    /** A direct video url for the thumbnail; without it the thumbnail comes from url. */
    public String videoUrl;
    public String mimeType;
    public String label;
    public boolean enabled;
    public boolean selected;
    public int width;
    public int height;
    public long size;
    public ItemType itemType = ItemType.Unknown;
    public DownloadTaskData taskData;
    /** For a stored task: the retry countdown, and whether the retry limit was exceeded. */
    public int tipCount;
    public boolean showTip;
}
