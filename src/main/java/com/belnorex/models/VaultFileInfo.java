/*
 * Carries one vault file's record (ids, name, paths, uuid, duration text, size and encrypt state)
 * between Android components as a Parcelable. writeToParcel and the CREATOR's createFromParcel
 * form one format: a Parcel holds no field names, so each read takes the next value in sequence.
 */
package com.belnorex.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * The parcel order differs from the field order: id, folderId, name, path, uuid,
 * originalPath, duration, size, encryptState. A new field needs the same slot and the same type in both
 * methods.
 */
public class VaultFileInfo implements Parcelable {
    public String path;
    public long folderId;
    public long size;
    public String originalPath;
    public String duration;
    public String name;
    public long id;
    public int encryptState;
    public String uuid;

    public VaultFileInfo() {}

    /**
     * Android finds this public static final field by the name CREATOR when rebuilding the object
     * from a Parcel.
     */
    public static final Creator<VaultFileInfo> CREATOR = new Creator<VaultFileInfo>() {
        @Override
        public VaultFileInfo createFromParcel(Parcel in) {
            // All nine fields are read back, so a rebuilt copy matches the one written.
            VaultFileInfo info = new VaultFileInfo();
            info.id = in.readLong();
            info.folderId = in.readLong();
            info.name = in.readString();
            info.path = in.readString();
            info.uuid = in.readString();
            info.originalPath = in.readString();
            info.duration = in.readString();
            info.size = in.readLong();
            info.encryptState = in.readInt();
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
        dest.writeLong(id);
        dest.writeLong(folderId);
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(uuid);
        dest.writeString(originalPath);
        dest.writeString(duration);
        dest.writeLong(size);
        dest.writeInt(encryptState);
    }

    /**
     * Ignores its argument and leaves every field at its default.
     */
    public VaultFileInfo(int i) {}
}
