/*
 * Holds one row of a file list and carries it between screens as a Parcelable. The public
 * constructors fill the display fields, while the album fields (thumbnail, bucketId, directoryType
 * and the counts) are set afterwards by whoever builds the row. toHybridFile turns the row into a
 * listing file on each call. The Parcel constructor and writeToParcel handle the fields in one
 * shared order, so a new field must be added at the same position in both.
 */
package com.jalnolin.adapters.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.vault.transfer.CloudProvider;

import com.jalnolin.filesystem.HybridFileParcelable;

import java.io.File;

/** One row of a file list: a file or folder, a storage volume, or a media album. */
public class LayoutElement implements Parcelable {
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
        // The title is the path's last name segment, so "/sdcard/Music/a.mp3" gives the title
        // "a.mp3".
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
        // Each call builds a new file object from the row's current fields, so changes made to the
        // returned file never reach the row.
        HybridFileParcelable file = new HybridFileParcelable(path, "", date, isDirectory, size);
        file.mode = openMode;
        file.name = title;
        return file;
    }

    /**
     * getFile and getParcelable both return a fresh toHybridFile result; they are not cached
     * copies.
     */
    public HybridFileParcelable getFile() {
        return toHybridFile();
    }

    public HybridFileParcelable getParcelable() {
        return toHybridFile();
    }

    /** Put in a Bundle by the move/copy screens ("selected_layout_element"). */
    protected LayoutElement(Parcel in) {
        title = in.readString();
        name = in.readString();
        path = in.readString();
        desc = in.readString();
        date = in.readLong();
        size = in.readLong();
        fileType = in.readInt();
        // Booleans travel as ints, 1 for true and 0 for false; any non-zero value reads back as
        // true.
        isDirectory = in.readInt() != 0;
        useThumbs = in.readInt() != 0;
        int mode = in.readInt();
        // A negative mode means the writer had no open mode; any other value is a CloudProvider
        // ordinal. Reordering that enum's constants would make parcels decode to a different
        // provider.
        openMode = mode < 0 ? null : CloudProvider.values()[mode];
        iconData = in.readParcelable(IconDataParcelable.class.getClassLoader());
        thumbnail = in.readString();
        bucketId = in.readLong();
        directoryType = in.readInt();
        mediaType = in.readInt();
        category = in.readInt();
        childCount = in.readInt();
    }

    public static final Creator<LayoutElement> CREATOR = new Creator<LayoutElement>() {
        @Override
        public LayoutElement createFromParcel(Parcel in) {
            return new LayoutElement(in);
        }

        @Override
        public LayoutElement[] newArray(int size) {
            return new LayoutElement[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly, one write
        // per read.
        dest.writeString(title);
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(desc);
        dest.writeLong(date);
        dest.writeLong(size);
        dest.writeInt(fileType);
        dest.writeInt(isDirectory ? 1 : 0);
        dest.writeInt(useThumbs ? 1 : 0);
        // A null open mode is written as -1, which the reader maps back to null.
        dest.writeInt(openMode == null ? -1 : openMode.ordinal());
        dest.writeParcelable(iconData, flags);
        dest.writeString(thumbnail);
        dest.writeLong(bucketId);
        dest.writeInt(directoryType);
        dest.writeInt(mediaType);
        dest.writeInt(category);
        dest.writeInt(childCount);
    }
}
