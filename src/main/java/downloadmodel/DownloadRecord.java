package downloadmodel;

import androidx.annotation.Nullable;

/**
 * A plain mutable record whose fields start at Java defaults. coverUrl may be null even after it
 * is filled.
 */
public final class DownloadRecord {
    public String url;
    public String path;
    public String mimeType;
    @Nullable
    public String coverUrl;
    public String title;
    public int state;
    public int type;
    public long size;
    public long timestamp;
    public String localPath;
    public Object extra;
    public int percent;
    public long downloadedSize;
    public boolean resumable;
    public boolean paused;
    public MediaType config;
    public String referer;
    /** The media is an HLS (m3u8) stream; the online preview plays it as one. */
    public boolean isM3u8;
    /** The user agent that the page's media request used; the online preview sends it again. */
    public String userAgent;
}
