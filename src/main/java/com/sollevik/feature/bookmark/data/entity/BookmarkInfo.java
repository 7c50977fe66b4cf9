package com.sollevik.feature.bookmark.data.entity;

/**
 * One row of the bookmark table: a website ("Website") or a folder ("Folder") under the folder
 * parentId. The fields follow the columns _id, url, name (title), type, parent_id, create_time_utc and
 * last_visit_time_utc.
 */
public class BookmarkInfo {
    public int id;
    public String url;
    public String title;
    public String type;
    public int parentId;
    public long createTimeUtc;
    public long lastVisitTimeUtc;

    public BookmarkInfo(int id, String url, String title, String type, int parentId, long createTimeUtc, long lastVisitTimeUtc) {
        this.id = id;
        this.url = url;
        this.title = title;
        this.type = type;
        this.parentId = parentId;
        this.createTimeUtc = createTimeUtc;
        this.lastVisitTimeUtc = lastVisitTimeUtc;
    }
}
