package app.download3;

import watermark.WatermarkType;

/**
 * One video that the page script found, as handed to DownloadController to be probed and added to
 * the page's video list: its url and the page (referrer) it was found on, and what the page told
 * about it.
 */
public class DownloadTask2 {
    public long createdAt;
    public String url;
    public String referrerUrl;
    /** JSON list of further referrers to try. */
    public String referrersJson;
    public String headersJson;
    public String defaultName;
    public String pageTitle;
    public String thumbnailUrl;
    public String mimeType;
    public String extension;
    public boolean isM3u8;
    public long size;
    public String duration;
    public int quality;
    public WatermarkType qualityType;
    public long groupId;
    public String userAgent;
    public String cookie;
    public String audioUrl;
}
