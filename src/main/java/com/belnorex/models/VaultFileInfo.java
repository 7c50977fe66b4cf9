package com.belnorex.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * The parcel order differs from the field order: fileId, dateAdded, name, path, thumbnailPath,
 * mimeType, hash, size, fileType. A new field needs the same slot and the same type in both
 * methods.
 */
public class VaultFileInfo implements Parcelable {
    public String path;
    public long dateAdded;
    public long size;
    public String mimeType;
    public String hash;
    public String name;
    public long fileId;
    public int fileType;
    public String thumbnailPath;

    public VaultFileInfo() {}

    public static final Creator<VaultFileInfo> CREATOR = new Creator<VaultFileInfo>() {
        @Override
        public VaultFileInfo createFromParcel(Parcel in) {
            VaultFileInfo info = new VaultFileInfo();
            // Reads must follow writeToParcel exactly; a long read where an int was written shifts
            // every field after it.
            info.fileId = in.readLong();
            info.dateAdded = in.readLong();
            info.name = in.readString();
            info.path = in.readString();
            info.thumbnailPath = in.readString();
            info.mimeType = in.readString();
            info.hash = in.readString();
            info.size = in.readLong();
            info.fileType = in.readInt();
            return info;
        }

        @Override
        public VaultFileInfo[] newArray(int size) {
            return new VaultFileInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeLong(fileId);
        dest.writeLong(dateAdded);
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(thumbnailPath);
        dest.writeString(mimeType);
        dest.writeString(hash);
        dest.writeLong(size);
        dest.writeInt(fileType);
    }

    public VaultFileInfo(int i) {}
}
