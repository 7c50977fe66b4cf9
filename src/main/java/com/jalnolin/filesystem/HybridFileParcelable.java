/*
 * A listed file's provider, path, name, permission, date, size and kind, carried between screens
 * as a Parcelable. The path constructor reads the metadata from the file system, the second
 * constructor takes it from the caller, and the Parcel constructor reads back what writeToParcel
 * wrote, in the same order. prepare, renameTo and listChildren act only when isLocal is true and
 * otherwise change or report nothing. listChildren builds a new instance for each child and hands
 * it to an OnFileFound listener, going depth-first when recursive.
 */
package com.jalnolin.filesystem;

import android.content.Context;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;

import files.FileEntry;
import app.vault.transfer.CloudProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/** A file of a listing with its name, date, size and kind, handed between screens as a Parcelable. */
public class HybridFileParcelable extends FileEntry implements Parcelable {
    public String permission;
    public long date;
    public long size;
    public boolean isDirectory;
    /** The cloud drive's own record of the file, when it comes from one. */
    public Object metaData;
    public CloudProvider provider;
    /** Whether a folder's path is written with a trailing "/". */
    public boolean appendSlash;
    /** The path below the folder that a copy or move started from. */
    public String relativePath;

    /**
     * File.lastModified and File.length return 0 for a path that doesn't exist, so a missing file
     * gets date 0 and size 0 here rather than an error.
     */
    public HybridFileParcelable(String path) {
        super(CloudProvider.FILE, path);
        File file = new File(path);
        this.name = file.getName();
        this.date = file.lastModified();
        this.size = file.length();
        this.isDirectory = file.isDirectory();
        this.permission = "";
    }

    public HybridFileParcelable(String path, String permission, long date, boolean isDirectory, long size) {
        super(CloudProvider.FILE, path);
        this.permission = permission;
        this.date = date;
        this.isDirectory = isDirectory;
        this.size = size;
        this.name = new File(path).getName();
    }

    /**
     * Java evaluates the super arguments left to right, so the provider ordinal is read before the
     * path, matching the write order; metaData, provider, appendSlash and relativePath aren't in
     * the parcel and start at their defaults.
     */
    public HybridFileParcelable(Parcel in) {
        super(CloudProvider.values()[in.readInt()], in.readString());
        this.name = in.readString();
        this.permission = in.readString();
        this.date = in.readLong();
        this.size = in.readLong();
        this.isDirectory = in.readByte() != 0;
    }

    public static final Creator<HybridFileParcelable> CREATOR = new Creator<HybridFileParcelable>() {
        @Override
        public HybridFileParcelable createFromParcel(Parcel in) {
            return new HybridFileParcelable(in);
        }

        @Override
        public HybridFileParcelable[] newArray(int size) {
            return new HybridFileParcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null mode goes out as UNKNOWN's ordinal, so the reader's values() lookup always gets
        // an index that exists; writer and reader must share CloudProvider's order.
        dest.writeInt((mode == null ? CloudProvider.UNKNOWN : mode).ordinal());
        dest.writeString(path);
        dest.writeString(name);
        dest.writeString(permission);
        dest.writeLong(date);
        dest.writeLong(size);
        // Parcel has no boolean write here, so the flag travels as a byte of 1 or 0 and the reader
        // treats any nonzero byte as true.
        dest.writeByte((byte) (isDirectory ? 1 : 0));
    }

    public String getFileName() {
        return getName();
    }

    public long getSize() {
        return size;
    }

    public long lastModified() {
        return date;
    }

    public long length() {
        return size;
    }

    public boolean isDirectory() {
        return isDirectory;
    }

    public String getAbsolutePath() {
        return getFile().getAbsolutePath();
    }

    public File getParentFile() {
        return getFile().getParentFile();
    }

    public String getRelativePath() {
        return relativePath;
    }

    public boolean isRemote() {
        // OTG and CUSTOM files count as neither local nor remote.
        return !isLocal() && mode != CloudProvider.OTG && mode != CloudProvider.CUSTOM;
    }

    public boolean isDropBoxFile() {
        return mode == CloudProvider.DROPBOX;
    }

    public boolean isBoxFile() {
        return mode == CloudProvider.BOX;
    }

    public boolean isGoogleDriveFile() {
        return mode == CloudProvider.GDRIVE;
    }

    public boolean isOneDriveFile() {
        return mode == CloudProvider.ONEDRIVE;
    }

    public boolean isDocumentFile() {
        return mode == CloudProvider.OTG;
    }

    /** CloudProvider has no SMB or SFTP entry: no file is one. */
    public boolean isSmb() {
        return false;
    }

    public boolean isSftp() {
        return false;
    }

    public boolean usesTrailingSlash() {
        return appendSlash;
    }

    public boolean requiresTrailingSlash() {
        return appendSlash;
    }

    /** Under the primary external storage, where writes need no root. */
    public boolean isExternal(Context context) {
        // A plain prefix test on the path string; a null path gives false.
        return path != null && path.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    /** Re-reads name, date, size and kind from the file system. */
    public void prepare() {
        if (isLocal()) {
            File file = getFile();
            name = file.getName();
            date = file.lastModified();
            size = file.length();
            isDirectory = file.isDirectory();
        }
    }

    public boolean renameTo(HybridFileParcelable dest) {
        // The && stops non-local files before the file system is touched; on success only path and
        // name come from dest, while date, size and kind keep their old values until prepare runs.
        boolean renamed = isLocal() && getFile().renameTo(dest.getFile());
        if (renamed) {
            path = dest.path;
            name = dest.getName();
        }
        return renamed;
    }

    public InputStream getInputStream(Context context) throws FileNotFoundException {
        return new FileInputStream(getFile());
    }

    /** Tells the listener of each file in this folder, and with recursive of each below it. */
    public void listChildren(Context context, boolean recursive, OnFileFound listener) {
        // listFiles returns null for a non-folder or on an I/O error, and non-local files get null
        // too; both cases end without calling the listener.
        File[] children = isLocal() ? getFile().listFiles() : null;
        if (children == null) {
            return;
        }
        for (File child : children) {
            // The path constructor sets the provider to FILE, so the parent's mode is copied over
            // afterwards.
            HybridFileParcelable file = new HybridFileParcelable(child.getAbsolutePath());
            file.mode = mode;
            listener.onFileFound(file);
            // The listener hears about a folder before any of its contents.
            if (recursive && file.isDirectory) {
                file.listChildren(context, true, listener);
            }
        }
    }

    public void forEachChild(Context context, boolean recursive, OnFileFound listener) {
        listChildren(context, recursive, listener);
    }
}
