package app.mediainfo;

import java.util.ArrayList;
import java.util.HashMap;

import watermark.WatermarkType;

/**
 * The videos that the page script found on one page (VideoInfoTask fills it from the script's
 * JSON): the page, its title, thumbnail and duration, the user agent and cookie of the web view,
 * the referrers to try, and one item per video url; audio tracks are kept by their group id.
 */
public class VideoEntry {
    /** When the videos were found; 0 lets the receiver use its own time. */
    public long createdAt;
    public String pageUrl;
    public String thumbnailUrl;
    public long groupId;
    public String groupM3u8Url;
    public String title;
    public String userAgent;
    public String cookie;
    public String duration;
    /** JSON list of the referrers that may be needed to load the videos. */
    public String referer;
    public ArrayList<VideoItem> videoItems = new ArrayList<>();
    public final HashMap<String, AudioEntry> audioEntries = new HashMap<>();

    public static class VideoItem {
        public String url;
        public boolean m3u8;
        /** Group id of the audio track that goes with this video, if it has a separate one. */
        public String audioId;
        public String format;
        public WatermarkType watermark;
        public int quality;
        public String headers;
    }

    public static class AudioEntry {
        public String url;
    }
}
