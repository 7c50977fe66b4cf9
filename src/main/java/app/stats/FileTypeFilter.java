package app.stats;

/**
 * The kind of a downloaded file, and the filter tabs of the downloaded list that show each kind.
 */
public enum FileTypeFilter {
    All,
    Image,
    Video,
    Unread
}
