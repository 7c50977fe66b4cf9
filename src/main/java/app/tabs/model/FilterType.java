package app.tabs.model;

/**
 * The filter tabs of the downloaded list. The ordinals are the ones DownloadedListFragment switches
 * on: 0 all, 1 images, 2 videos, 3 unread.
 */
public enum FilterType {
    All,
    Image,
    Video,
    Unread
}
