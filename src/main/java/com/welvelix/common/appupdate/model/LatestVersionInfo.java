/*
 * Carries the announced update settings between components as a Parcelable. writeToParcel flattens
 * the fields in one fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order. toString prints them all for logs.
 */
package com.welvelix.common.appupdate.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * The latest version that the remote config ("com_AppUpdateNotify") announces, as the update
 * controllers read it; handed to the update dialog in its arguments. updateMode 1 opens openUrl,
 * 2 updates in the app.
 */
public class LatestVersionInfo implements Parcelable {
    public boolean autoPopupEnabled;
    public boolean autoUpdateEnabled;
    public long versionCode;
    public String versionName;
    public long minAndroidVersionCode;
    public boolean backKeyExitEnabled;
    public String[] descriptions;
    public int updateMode;
    public String openUrl;
    public int minSkippableVersionCode;
    public boolean forceUpdateEnabled;
    public String imageUrl;
    public String frequencyMode;
    public boolean inAppUpdateForegroundEnabled;
    public String title;

    public LatestVersionInfo() {
    }

    /**
     * Reads must match writeToParcel slot for slot; a field added, removed or reordered on only
     * one side shifts every value after it. A boolean comes back true for any non-zero int.
     */
    protected LatestVersionInfo(Parcel in) {
        autoPopupEnabled = in.readInt() != 0;
        autoUpdateEnabled = in.readInt() != 0;
        versionCode = in.readLong();
        versionName = in.readString();
        minAndroidVersionCode = in.readLong();
        backKeyExitEnabled = in.readInt() != 0;
        // A null descriptions array is read back as null, as are null strings.
        descriptions = in.createStringArray();
        updateMode = in.readInt();
        openUrl = in.readString();
        minSkippableVersionCode = in.readInt();
        forceUpdateEnabled = in.readInt() != 0;
        imageUrl = in.readString();
        frequencyMode = in.readString();
        inAppUpdateForegroundEnabled = in.readInt() != 0;
        title = in.readString();
    }

    /**
     * The framework looks up this field by name to rebuild instances when the dialog's arguments
     * are unparcelled.
     */
    public static final Creator<LatestVersionInfo> CREATOR = new Creator<LatestVersionInfo>() {
        @Override
        public LatestVersionInfo createFromParcel(Parcel in) {
            return new LatestVersionInfo(in);
        }

        @Override
        public LatestVersionInfo[] newArray(int size) {
            return new LatestVersionInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, since none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go into int slots as 1 or 0.
        dest.writeInt(autoPopupEnabled ? 1 : 0);
        dest.writeInt(autoUpdateEnabled ? 1 : 0);
        dest.writeLong(versionCode);
        dest.writeString(versionName);
        dest.writeLong(minAndroidVersionCode);
        dest.writeInt(backKeyExitEnabled ? 1 : 0);
        dest.writeStringArray(descriptions);
        dest.writeInt(updateMode);
        dest.writeString(openUrl);
        dest.writeInt(minSkippableVersionCode);
        dest.writeInt(forceUpdateEnabled ? 1 : 0);
        dest.writeString(imageUrl);
        dest.writeString(frequencyMode);
        dest.writeInt(inAppUpdateForegroundEnabled ? 1 : 0);
        dest.writeString(title);
    }

    @Override
    public String toString() {
        // Arrays.toString prints the descriptions' elements, or "null" when the array is null.
        return "LatestVersionInfo{versionCode=" + versionCode + ", versionName=" + versionName
                + ", minAndroidVersionCode=" + minAndroidVersionCode + ", updateMode=" + updateMode
                + ", openUrl=" + openUrl + ", minSkippableVersionCode=" + minSkippableVersionCode
                + ", forceUpdateEnabled=" + forceUpdateEnabled + ", frequencyMode=" + frequencyMode
                + ", autoPopupEnabled=" + autoPopupEnabled + ", autoUpdateEnabled=" + autoUpdateEnabled
                + ", backKeyExitEnabled=" + backKeyExitEnabled
                + ", inAppUpdateForegroundEnabled=" + inAppUpdateForegroundEnabled + ", title=" + title
                + ", imageUrl=" + imageUrl + ", descriptions=" + Arrays.toString(descriptions) + "}";
    }
}
