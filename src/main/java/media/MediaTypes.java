package media;

/**
 * Content types that mark a response as an HLS playlist (m3u8), as the web media detector's
 * content-type probe (app.tasks5.UrlContentTypeLoader) checks them.
 */
public final class MediaTypes {
    private MediaTypes() {
    }

    /** True for an m3u8 playlist type such as application/vnd.apple.mpegurl or audio/x-mpegurl. */
    public static boolean isMediaType(String contentType) {
        return contentType.contains("mpegurl");
    }
}
