package com.sollevik.feature.bookmark.data.entity;

/**
 * Bookmark entry with a folder count and a list position. The constructor sets neither, so both
 * start at zero.
 */
public class BookmarkFolderInfo extends BookmarkInfo {

    public int folderCount;
    public int position;

    public BookmarkFolderInfo(int id, String title, String url, String path, int type, long createTime, long updateTime) {
        super(id, title, url, path, type, createTime, updateTime);
    }

}
