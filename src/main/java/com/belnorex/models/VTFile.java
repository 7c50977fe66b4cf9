package com.belnorex.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * The parcel order is id, name, path, vaultPath, size, mimeType, isHidden.
 * writeToParcel and createFromParcel must change together, or every later field is misread.
 */
public class VTFile implements Parcelable {
    public long id;
    public String name;
    public String path;
    public String vaultPath;
    public long size;
    public String mimeType;
    public boolean isHidden;
    /** The mime type that the import and load tasks work out from the file name. */
    public String fileType;
    /** A video's length as the lists show it ("mm:ss"); null when not known. */
    public String duration;
    public long lastModified;
    public String folderName;
    public String startTime;
    /** Checked in the selection lists. */
    public boolean selected;

    public VTFile() {}

    public static final Creator<VTFile> CREATOR = new Creator<VTFile>() {
        @Override
        public VTFile createFromParcel(Parcel in) {
            VTFile file = new VTFile();
            file.id = in.readLong();
            file.name = in.readString();
            file.path = in.readString();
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
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(vaultPath);
        dest.writeLong(size);
        dest.writeString(mimeType);
        dest.writeByte((byte) (isHidden ? 1 : 0));
    }

    public VTFile(int i) {}
}
