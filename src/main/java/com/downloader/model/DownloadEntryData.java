/*
 * Carries a request for a new download, and only a small subset of it crosses process boundaries
 * as a Parcelable. Only taskName, url, referrer, filePath, fileName, mimeType, totalBytes,
 * userAgent, createdTime, extra and version are written and read, in that order. Every other
 * field, including cookies, status and title, arrives at its Java default in a received copy.
 */
package com.downloader.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadEntryData implements Parcelable {
    /**
     * Set to 6 by the no-argument constructor; because it is parceled, a received copy carries the
     * sender's value rather than 6.
     */
    public int version;

    public String taskName;

    public String url;

    public String cookies;

    public String filePath;

    public String fileName;

    public String mimeType;

    public String description;

    public String eTag;

    public int status;

    public String userAgent;

    public String title;

    public int progress;

    public long totalBytes;

    public String referrer;

    public long timestamp;

    public String contentType;

    public String errorMessage;

    public int retryCount;

    public int maxRetries;

    public String pageUrl;

    public long createdTime;

    public boolean isHidden;

    public String extra;

    // Fields of a new download that DownloadTaskCreator copies into its download_task row; not
    // parceled.
    public String audioUrl;
    public String webUrl;
    public String groupM3u8Url;
    public String name;
    public String thumbnailUrl;
    public String localPath;
    public String preDownloadPath;
    public String duration;
    public long totalSize;
    public boolean isM3u8;
    public int quality;
    public int source;
    public int width;
    public int height;
    public String requestHeader;
    public String note;
    public String tag;
    public String refererListStr;
    public long laterAlbumId;
    public String laterAlbumName;
    public int mediaSourceType;

    public DownloadEntryData() {
        this.version = 6;
    }

    public static final Creator<DownloadEntryData> CREATOR = new Creator<DownloadEntryData>() {
        @Override
        public DownloadEntryData createFromParcel(Parcel in) {
            DownloadEntryData entry = new DownloadEntryData(0);
            // Provisional: the readInt at the end of this method replaces it with the sender's
            // version.
            entry.version = 6;

            // Reads mirror writeToParcel's order exactly; a mismatch in position or type would
            // shift every later field.
            entry.taskName = in.readString();
            entry.url = in.readString();
            entry.referrer = in.readString();
            entry.filePath = in.readString();
            entry.fileName = in.readString();
            entry.mimeType = in.readString();
            entry.totalBytes = in.readLong();
            entry.userAgent = in.readString();
            entry.createdTime = in.readLong();
            entry.extra = in.readString();
            // Read last because writeToParcel writes it last.
            entry.version = in.readInt();
            return entry;
        }

        @Override
        public DownloadEntryData[] newArray(int size) {
            return new DownloadEntryData[size];
        }
    };

    @Override
    public final int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The flags argument is unused; ten data fields plus version are written.
        dest.writeString(taskName);
        dest.writeString(url);
        dest.writeString(referrer);
        dest.writeString(filePath);
        dest.writeString(fileName);
        dest.writeString(mimeType);
        dest.writeLong(totalBytes);
        dest.writeString(userAgent);
        dest.writeLong(createdTime);
        dest.writeString(extra);
        dest.writeInt(version);
    }

    // Leaves the version unset; used by CREATOR.
    public DownloadEntryData(int i) {}
}
