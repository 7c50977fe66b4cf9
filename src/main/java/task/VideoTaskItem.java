/*
 * Mutable state of one video download, tied to its url: metadata, paths, progress and flags.
 * Equality and hash use the url alone, so two items for the same url match in sets and maps
 * whatever their progress. reset clears most progress and metadata, clone copies every field into
 * a new item, and toString prints a summary for logs.
 */
package task;

public final class VideoTaskItem implements Cloneable {
    public String coverPath;
    public String coverUrl;
    public String extra;
    public String headers;
    public boolean autoStart;
    public String filePath;
    public long lastUpdated;
    public String localFile;
    public String referer;
    public String title;
    public String tempPath;
    public int type;
    public final String url;
    public int state;
    public int errorCode;
    public float percent;
    public long downloadSize;
    public float speed;
    public long totalSize;
    public int retryCount;
    public String mimeType;
    public boolean paused;
    public boolean completed;
    public long duration;
    public int priority;

    /**
     * Uses empty strings for title and referer.
     */
    public VideoTaskItem(String str) {
        this(str, "", "");
    }

    /**
     * Leaves url, headers, extra, mimeType, errorCode, duration, priority and the autoStart,
     * paused and completed flags untouched; tempPath goes to null while the other cleared strings
     * become empty.
     */
    public final void reset() {
        this.coverPath = "";
        this.title = "";
        this.referer = "";
        this.localFile = "";
        this.coverUrl = "";

        this.filePath = "";
        this.speed = 0;
        this.percent = 0;
        this.downloadSize = 0;
        this.state = 0;
        this.type = 0;
        this.retryCount = 0;
        this.tempPath = null;
        this.lastUpdated = 0;
        this.totalSize = 0;
    }

    @Override
    public final Object clone() {
        // Built through the url constructor, then every other field is overwritten, so the copy
        // takes this item's title and referer, not the empty defaults; strings are shared by
        // reference.
        VideoTaskItem videoTaskItem = new VideoTaskItem(this.url);
        videoTaskItem.lastUpdated = this.lastUpdated;
        videoTaskItem.state = this.state;
        videoTaskItem.tempPath = this.tempPath;
        videoTaskItem.retryCount = this.retryCount;
        videoTaskItem.type = this.type;
        videoTaskItem.percent = this.percent;
        videoTaskItem.downloadSize = this.downloadSize;
        videoTaskItem.speed = this.speed;
        videoTaskItem.totalSize = this.totalSize;
        videoTaskItem.headers = this.headers;
        videoTaskItem.localFile = this.localFile;
        videoTaskItem.filePath = this.filePath;
        videoTaskItem.coverUrl = this.coverUrl;
        videoTaskItem.coverPath = this.coverPath;
        videoTaskItem.title = this.title;
        videoTaskItem.referer = this.referer;
        videoTaskItem.extra = this.extra;
        videoTaskItem.errorCode = this.errorCode;
        videoTaskItem.paused = this.paused;
        videoTaskItem.completed = this.completed;
        videoTaskItem.duration = this.duration;
        videoTaskItem.priority = this.priority;
        videoTaskItem.mimeType = this.mimeType;
        videoTaskItem.autoStart = this.autoStart;
        return videoTaskItem;
    }

    @Override
    public final boolean equals(Object obj) {
        // Matches any VideoTaskItem whose url is equal, whatever its other fields hold.
        if (obj != null && (obj instanceof VideoTaskItem)) {
            String url = this.url;
            if (url.equals(((VideoTaskItem)obj).url)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null url hashes to 0.
        return this.url != null ? this.url.hashCode() : 0;
    }

    @Override
    public final String toString() {
        // Only some fields are printed; headers, speed, totalSize, tempPath and the flags are left
        // out, for example "VideoTaskItem[Url=…, Type=0, Percent=0.0, …, Title=]".
        StringBuilder sb2 = new StringBuilder("VideoTaskItem[Url=");
        sb2.append(this.url);
        sb2.append(", Type=");
        sb2.append(this.type);
        sb2.append(", Percent=");
        sb2.append(this.percent);
        sb2.append(", DownloadSize=");
        sb2.append(this.downloadSize);
        sb2.append(", State=");
        sb2.append(this.state);
        sb2.append(", FilePath=");
        sb2.append(this.filePath);
        sb2.append(", LocalFile=");
        sb2.append(this.localFile);
        sb2.append(", CoverUrl=");
        sb2.append(this.coverUrl);
        sb2.append(", CoverPath=");
        sb2.append(this.coverPath);
        sb2.append(", Title=");
        return sb2.append(this.title).append("]").toString();
    }

    /**
     * coverUrl starts empty, while coverPath, filePath, localFile, tempPath, headers, extra and
     * mimeType stay null until set.
     */
    public VideoTaskItem(String url, String title, String referer) {
        this.url = url;
        this.coverUrl = "";
        this.title = title;
        this.referer = referer;
    }
}
