package app.mediainfo;

import java.util.List;

/**
 * The media that the page script detected on a page (DispatchRunnable10 fills it from the
 * script's JSON), handed to the detect screen: the page url, its title and author, and one item per
 * media url.
 */
public class MediaFetchResult {
    public String url;
    public String title;
    public String author;
    public String groupM3u8Url;
    public String headers;
    public List<M3u8MediaItem> mediaItems;

    public static class M3u8MediaItem {
        public String url;
        public boolean isM3u8;
        public String thumbnailUrl;
        public String audioUrl;
        public String duration;
        public int type;
        /** The page title and the item's index, e.g. "Clip_0". */
        public String name;
    }
}
