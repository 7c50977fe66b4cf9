package com.belnorex.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * The parcel writes createdTime before fileCount, unlike the field order. Both methods must stay
 * in step, since mismatched long and int reads corrupt the fields that follow.
 */
public class VaultFolderInfo implements Parcelable {
    public long folderId;
    public String name;
    public int fileCount;
    public long createdTime;
    public long totalSize;
    public int sortOrder;



    public VaultFolderInfo() {
    }

    public static final Creator<VaultFolderInfo> CREATOR = new Creator<VaultFolderInfo>() {
        @Override
        public VaultFolderInfo createFromParcel(Parcel in) {
            VaultFolderInfo info = new VaultFolderInfo();
            info.folderId = in.readLong();
            info.name = in.readString();
            info.createdTime = in.readLong();
            info.fileCount = in.readInt();
            info.totalSize = in.readLong();
            info.sortOrder = in.readInt();
            return info;
        }

        @Override
        public VaultFolderInfo[] newArray(int size) {
            return new VaultFolderInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeLong(folderId);
        dest.writeString(name);
        dest.writeLong(createdTime);
        dest.writeInt(fileCount);
        dest.writeLong(totalSize);
        dest.writeInt(sortOrder);
    }

    public VaultFolderInfo(int i) {}
}
