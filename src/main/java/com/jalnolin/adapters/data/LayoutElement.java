package com.jalnolin.adapters.data;

import app.vault.transfer.CloudProvider;

import com.jalnolin.filesystem.HybridFileParcelable;

import java.io.File;

/** One row of a file list: a file or folder, a storage volume, or a media album. */
public class LayoutElement {
    /** The name shown; name is the same text. */
    public String title;
    public String name;
    /** The full path; desc is the same text. */
    public String path;
    public String desc;
    public long date;
    public long size;
    public int fileType;
    public boolean isDirectory;
    public boolean useThumbs;
    public CloudProvider openMode;
    public IconDataParcelable iconData;
    /** Path of the picture that album tiles show. */
    public String thumbnail;
    /** The media album (MediaStore bucket) that the row stands for; -1 for none. */
    public long bucketId = -1L;
    /** 2: an image album, 3: a video album. */
    public int directoryType;
    public int mediaType;
    public int category;
    public int childCount;

    public LayoutElement(String path, long date, long size, int fileType, boolean isDirectory, boolean useThumbs, CloudProvider openMode) {
        this(new File(path).getName(), path, date, size, fileType, isDirectory, useThumbs, openMode);
    }

    public LayoutElement(String title, String path, long date, long size, int fileType, boolean isDirectory, boolean useThumbs, CloudProvider openMode) {
        this.title = title;
        this.name = title;
        this.path = path;
        this.desc = path;
        this.date = date;
        this.size = size;
        this.fileType = fileType;
        this.isDirectory = isDirectory;
        this.useThumbs = useThumbs;
        this.openMode = openMode;
    }

    /** The row as a file of the listing. */
    public HybridFileParcelable toHybridFile() {
        HybridFileParcelable file = new HybridFileParcelable(path, "", date, isDirectory, size);
        file.mode = openMode;
        file.name = title;
        return file;
    }

    public HybridFileParcelable getFile() {
        return toHybridFile();
    }

    public HybridFileParcelable getParcelable() {
        return toHybridFile();
    }
}
