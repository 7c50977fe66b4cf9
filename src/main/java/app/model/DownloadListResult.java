package app.model;

import app.download.DownloadTaskCursor;

/**
 * One load of the downloaded list: the rows to show (cursor), the sort type, and the counts behind
 * the filter tabs (all, videos, images, unread). Counts start at zero and cursor stays null when
 * nothing was queried.
 */
public final class DownloadListResult {
    public DownloadTaskCursor cursor;
    public int sortType;
    public int totalCount;
    public int videoCount;
    public int imageCount;
    public int unreadCount;
}
