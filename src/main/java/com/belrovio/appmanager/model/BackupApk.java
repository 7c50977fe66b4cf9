/*
 * Describes one backed-up APK file for the backup list, and is also a Parcelable and a cache key.
 * The main constructor derives a sort key from the app name. The Parcel constructor restores the
 * fields in exactly the order writeToParcel writes them. Hashing and the disk cache digest both
 * rest on apkPath alone.
 */
package com.belrovio.appmanager.model;

import cache.CacheKey;

import app.util.TaskUtils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.Locale;

public class BackupApk implements CacheKey, Parcelable {
    /**
     * Rebuilds instances through the Parcel constructor; Android looks up this static CREATOR
     * field to unparcel the class.
     */
    public static final Parcelable.Creator<BackupApk> CREATOR = new Parcelable.Creator<BackupApk>() {
        @Override
        public final BackupApk createFromParcel(Parcel in) {
            return new BackupApk(in);
        }

        @Override
        public final BackupApk[] newArray(int size) {
            return new BackupApk[size];
        }
    };
    public final String appName;
    public final String apkPath;
    public long lastModified;
    public String versionName;
    public int versionCode;
    public final String sortKey;
    public String packageName;
    /** Whether the backed-up app is installed: 0 installed, 1 not installed, -1 unknown. */
    public int installState;
    /** The apk file's size, formatted for display. */
    public String sizeText;

    /**
     * The sort key comes from the name upper-cased in the default locale and passed through
     * TaskUtils.toPinyin, falling back to the raw appName when that returns null. Example: a
     * converted result starting with '7' gets '#' in front, so it sorts as "#7…".
     */
    public BackupApk(String appName, String apkPath) {
        this.appName = appName;
        this.apkPath = apkPath;
        String indexName = appName;
        String upperName;
        upperName = indexName.toUpperCase(Locale.getDefault());
        String pinyin = TaskUtils.toPinyin(upperName);
        String name = pinyin;
        // Names that do not start with a letter are sorted under '#'
        if (pinyin != null && !pinyin.isEmpty()) {
            char first = pinyin.charAt(0);
            if (!Character.isLetter(first)) {
                name = '#' + pinyin;
            }
        }
        String key = name != null ? name : appName;
        this.sortKey = key;
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest digest) {
        // A null path leaves the digest untouched.
        if (this.apkPath == null) {
            return;
        }
        byte[] pathBytes = this.apkPath.getBytes(CacheKey.CHARSET);
        digest.update(pathBytes);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Order must match the Parcel constructor: appName, apkPath, lastModified, versionName,
     * packageName, versionCode, sortKey; installState and sizeText are not written.
     */
    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.appName);
        dest.writeString(this.apkPath);
        dest.writeLong(this.lastModified);
        dest.writeString(this.versionName);
        dest.writeString(this.packageName);
        dest.writeInt(this.versionCode);
        dest.writeString(this.sortKey);
    }

    @Override
    public final int hashCode() {
        return this.apkPath.hashCode();
    }

    public BackupApk(Parcel in) {
        this.appName = in.readString();
        this.apkPath = in.readString();
        this.lastModified = in.readLong();
        this.versionName = in.readString();
        this.packageName = in.readString();
        this.versionCode = in.readInt();
        this.sortKey = in.readString();
    }

}
