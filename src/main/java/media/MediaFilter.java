package media;

/**
 * Which downloaded files a query returns, by mime type: all of them, images, videos, or both
 * images and videos.
 */
public enum MediaFilter {
    All,
    Image,
    Video,
    ImageAndVideo
}
