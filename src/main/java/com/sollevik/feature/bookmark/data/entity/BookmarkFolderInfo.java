package com.sollevik.feature.bookmark.data.entity;

/**
 * A folder row with the number of its sub-folders and websites and a list position. The
 * constructor sets none of them, so they start at zero.
 */
public class BookmarkFolderInfo extends BookmarkInfo {

    public int folderCount;
    public int websiteCount;
    public int position;

    public BookmarkFolderInfo(int id, String url, String title, String type, int parentId, long createTimeUtc, long lastVisitTimeUtc) {
        super(id, url, title, type, parentId, createTimeUtc, lastVisitTimeUtc);
    }

}
