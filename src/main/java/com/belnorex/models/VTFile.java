package com.belnorex.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * The parcel order is fileId, displayName, originalPath, vaultPath, size, mimeType, isHidden.
 * writeToParcel and createFromParcel must change together, or every later field is misread.
 */
public class VTFile implements Parcelable {
    public long fileId;
    public String displayName;
    public String originalPath;
    public String vaultPath;
    public long size;
    public String mimeType;
    public boolean isHidden;

    public VTFile() {}

    public static final Creator<VTFile> CREATOR = new Creator<VTFile>() {
        @Override
        public VTFile createFromParcel(Parcel in) {
            VTFile file = new VTFile();
            file.fileId = in.readLong();
            file.displayName = in.readString();
            file.originalPath = in.readString();
            file.vaultPath = in.readString();
            file.size = in.readLong();
            file.mimeType = in.readString();
            // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
            file.isHidden = in.readByte() != 0;
            return file;
        }

        @Override
        public VTFile[] newArray(int size) {
            return new VTFile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeLong(fileId);
        dest.writeString(displayName);
        dest.writeString(originalPath);
        dest.writeString(vaultPath);
        dest.writeLong(size);
        dest.writeString(mimeType);
        dest.writeByte((byte) (isHidden ? 1 : 0));
    }

    public VTFile(int i) {}
}
