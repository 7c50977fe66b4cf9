/*
 * Holds one vault folder's record (id, name, child count, add time, cover file id, type, sort
 * index and parent id) and passes it between Android components as a Parcelable. The CREATOR
 * rebuilds an instance by reading, in sequence, the values writeToParcel wrote, and all eight
 * fields travel.
 */
package com.belnorex.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * The parcel writes coverFileId before childFileCount, unlike the field order. Both methods must stay
 * in step, since mismatched long and int reads corrupt the fields that follow.
 */
public class VaultFolderInfo implements Parcelable {
    public long id;
    public String name;
    public int childFileCount;
    public long addTime;
    public long coverFileId;
    public int folderType;
    public int sortIndex;
    public long parentId;



    public VaultFolderInfo() {
    }

    /**
     * Android finds this field by the name CREATOR when rebuilding the object from a Parcel.
     */
    public static final Creator<VaultFolderInfo> CREATOR = new Creator<VaultFolderInfo>() {
        @Override
        public VaultFolderInfo createFromParcel(Parcel in) {
            VaultFolderInfo info = new VaultFolderInfo();
            info.id = in.readLong();
            // A null name survives the trip, since writeString and readString carry null.
            info.name = in.readString();
            info.coverFileId = in.readLong();
            info.childFileCount = in.readInt();
            info.addTime = in.readLong();
            info.folderType = in.readInt();
            info.sortIndex = in.readInt();
            info.parentId = in.readLong();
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
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeLong(coverFileId);
        dest.writeInt(childFileCount);
        dest.writeLong(addTime);
        dest.writeInt(folderType);
        dest.writeInt(sortIndex);
        dest.writeLong(parentId);
    }

    /**
     * The int argument is ignored; every field stays at its default.
     */
    public VaultFolderInfo(int i) {}
}
