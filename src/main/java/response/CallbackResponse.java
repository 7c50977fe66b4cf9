package response;

/**
 * One video download as the video downloader keeps it: a row of the video_download_info table
 * (written from its callers; members added as they are needed).
 */
public class CallbackResponse {
    public String videoUrl;
    public String mimeType;
    public long downloadTime;
    public float percent;
    public int taskState;
    public int videoType;
    public long cachedLength;
    public long totalLength;
    public int cachedTs;
    public int totalTs;
    public boolean completed;
    public String fileName;
    public String filePath;
    public String coverUrl;
    public String coverPath;
    public String videoTitle;
    public String groupName;
    /** Set once the info has been written to the table, so the next save updates the row. */
    public boolean savedInDatabase;
}
