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
}
