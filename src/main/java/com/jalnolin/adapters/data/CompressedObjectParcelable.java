package com.jalnolin.adapters.data;

import java.util.Comparator;

import one.browser.video.downloader.web.navigation.R;

/** One entry of an archive listing; type -1 is the "go up one level" row. */
public class CompressedObjectParcelable {
    public static final int TYPE_GOBACK = -1;
    public static final int TYPE_NORMAL = 0;

    public final boolean directory;
    public final int type;
    /** The entry's path inside the archive; name is the same text. */
    public final String path;
    public final String name;
    public final long date;
    public final long size;
    /** -1: no known file type, shown in the default colour. */
    public final int filetype;
    public final IconDataParcelable iconData;

    /** The "go up one level" row. */
    public CompressedObjectParcelable() {
        this.directory = true;
        this.type = TYPE_GOBACK;
        this.path = "..";
        this.name = "..";
        this.date = 0L;
        this.size = 0L;
        this.filetype = -1;
        this.iconData = new IconDataParcelable(IconDataParcelable.IMAGE_RES, R.drawable.ic_file);
    }

    public CompressedObjectParcelable(boolean directory, String path, long date, long size) {
        this.directory = directory;
        this.type = TYPE_NORMAL;
        this.path = path;
        this.name = path;
        this.date = date;
        this.size = size;
        this.filetype = -1;
        this.iconData = new IconDataParcelable(IconDataParcelable.IMAGE_RES, R.drawable.ic_file);
    }

    /** The go-back row first, then folders, then files, each by name ignoring case. */
    public static class Sorter implements Comparator<CompressedObjectParcelable> {
        @Override
        public int compare(CompressedObjectParcelable a, CompressedObjectParcelable b) {
            if (a.type == TYPE_GOBACK) {
                return b.type == TYPE_GOBACK ? 0 : -1;
            }
            if (b.type == TYPE_GOBACK) {
                return 1;
            }
            if (a.directory != b.directory) {
                return a.directory ? -1 : 1;
            }
            return a.name.compareToIgnoreCase(b.name);
        }
    }
}
