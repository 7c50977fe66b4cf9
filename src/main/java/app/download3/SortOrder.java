package app.download3;

/**
 * Sort orders of downloaded media. The media select screens pick their comparator by ordinal
 * (DownloadedTimeAsc is 8, ImageSizeDesc is 11), so the order of the constants is kept; the code
 * names only those two, the others stand for the ascending and descending pairs before and
 * between them.
 */
public enum SortOrder {
    CreateTimeAsc,
    CreateTimeDesc,
    NameAsc,
    NameDesc,
    SizeAsc,
    SizeDesc,
    DurationAsc,
    DurationDesc,
    DownloadedTimeAsc,
    DownloadedTimeDesc,
    ImageSizeAsc,
    ImageSizeDesc
}
