/*
 * Holds one download task in two field groups. The upper group crosses process boundaries through
 * Parcelable. The lower group of download_task columns stays local, so a received copy holds only
 * Java defaults for it. writeToParcel and CREATOR.createFromParcel must walk the parceled fields
 * in the same order and with the same types, because the parcel carries no field names; a new
 * parceled field needs the same position in both. Display names fall back from name to fileName to
 * description, and isVideo and isResumable decide from mime type, duration and quality.
 */
package com.downloader.db.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.File;

import app.file2.FileUtils;
import app.file2.MimeTypes;

import app.lifecycle2.Logger2;

public class DownloadTaskData implements Parcelable {
    /**
     * LOG below is assigned this same instance, so both names log through one Logger2.
     */
    public static final Logger2 TAG = new Logger2("DownloadTaskDataCursorHolder");
    /**
     * Set to 1 by the no-argument constructor and again by createFromParcel, and never written to
     * the parcel, so a received copy reports 1 whatever the sender held.
     */
    public int version;
    public long taskId;

    public String url;

    public String cookies;

    public String filePath;

    public String fileName;

    public String mimeType;

    public String eTag;

    public String description;

    public int status;

    public long downloadedBytes;

    public long totalBytes;

    public long startTime;

    public long endTime;

    public String lastModified;

    public long chunkSize;

    public long chunkOffset;

    public String referrer;

    public String proxyHost;

    public String redirectUrl;

    public String token;

    public String contentType;

    public String charset;

    public boolean isPaused;

    public boolean isCompleted;

    public long timestamp;

    public String errorMessage;

    public int retryCount;

    public int maxRetries;

    public boolean isSegmented;

    public long segmentSize;

    public int segmentCount;

    public int priority;

    public String pageUrl;

    public String userAgent;

    public boolean isHidden;

    public long createdTime;

    public int flags;

    // Not written to or read from a parcel.
    public String extra;

    // download_task columns (DownloadTaskCursor reads them, DownloadTaskCreator writes them); not
    // parceled either.
    public static final Logger2 LOG = TAG;
    /**
     * Row id, separate from taskId; it is not parceled, so a copy made by CREATOR has 0 here.
     */
    public long id;
    public String audioUrl;
    public String webUrl;
    public String groupM3u8Url;
    public String localPath;
    public String preDownloadPath;
    public String thumbnailUrl;
    public String duration;
    public String tempFilePath;
    public String videoPath;
    public String audioPath;
    public String name;
    // A new task waits to start (1) until the downloader takes it.
    public int state = 1;
    public int errorCode;
    public long downloadedSize;
    public long totalSize;
    public int quality;
    public long speed;
    public long beginTime;
    public boolean opened;
    public boolean isM3u8;
    public long downloadPercentage;
    public String requestHeader;
    public int source;
    public boolean locked;
    public int width;
    public int height;
    public long albumId;
    public String refererListStr;
    public int mediaSourceType;
    public boolean isAudio;
    public long processingProgress;
    public String note;
    public String tag;

    /**
     * Version 1 matches what createFromParcel assigns, so fresh and received objects agree.
     */
    public DownloadTaskData() {
        version = 1;
    }

    public static final Creator<DownloadTaskData> CREATOR = new Creator<DownloadTaskData>() {
        @Override
        public DownloadTaskData createFromParcel(Parcel in) {
            // The int constructor applies no version default, so it is set explicitly on the next
            // line. Each read must mirror the matching write in writeToParcel in position and
            // type, or every later field shifts.
            DownloadTaskData data = new DownloadTaskData(0);
            data.version = 1;
            data.taskId = in.readLong();
            data.url = in.readString();
            data.cookies = in.readString();
            data.filePath = in.readString();
            data.fileName = in.readString();
            data.mimeType = in.readString();
            data.eTag = in.readString();
            data.description = in.readString();
            data.status = in.readInt();
            data.downloadedBytes = in.readLong();
            data.totalBytes = in.readLong();
            data.startTime = in.readLong();
            data.endTime = in.readLong();
            data.lastModified = in.readString();
            data.chunkSize = in.readLong();
            data.chunkOffset = in.readLong();
            data.referrer = in.readString();
            data.proxyHost = in.readString();
            data.redirectUrl = in.readString();
            data.token = in.readString();
            data.contentType = in.readString();
            data.charset = in.readString();
            // Booleans travel as one byte, 1 for true and 0 for false, and any nonzero byte reads
            // back as true.
            data.isPaused = in.readByte() != 0;
            data.isCompleted = in.readByte() != 0;
            data.timestamp = in.readLong();
            data.errorMessage = in.readString();
            data.retryCount = in.readInt();
            data.maxRetries = in.readInt();
            data.isSegmented = in.readByte() != 0;
            data.segmentSize = in.readLong();
            data.segmentCount = in.readInt();
            data.priority = in.readInt();
            data.pageUrl = in.readString();
            data.userAgent = in.readString();
            data.isHidden = in.readByte() != 0;
            data.createdTime = in.readLong();
            data.flags = in.readInt();
            // Fields outside the parceled group keep their initial values here; state is still 1
            // because field initializers run in the int constructor too.
            return data;
        }

        @Override
        public DownloadTaskData[] newArray(int size) {
            return new DownloadTaskData[size];
        }
    };

    /**
     * Takes the last path segment of fileName and passes it through FileUtils.removeExtension;
     * "/sdcard/Movies/clip.mp4" reaches removeExtension as "clip.mp4". A null or empty fileName
     * returns description, which may itself be null.
     */
    public final String getFileName() {
        if(!TextUtils.isEmpty(fileName)) {
            File file = new File(fileName);
            return FileUtils.removeExtension(file.getName());
        }
        return description;
    }

    /** The task's name without its folder and extension; getFileName() when name is empty. */
    public final String getName() {
        if(!TextUtils.isEmpty(name)) {
            return FileUtils.removeExtension(new File(name).getName());
        }
        return getFileName();
    }

    /** Same test as DownloadTaskCursor.hasMediaSource: a video mime type, a duration or a quality. */
    public final boolean isVideo() {
        return isResumable();
    }

    /**
     * Reports the opened column, which is not parceled, so a received copy always answers false.
     */
    public final boolean isAccessed() {
        return opened;
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so no content flag bits are set.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // This order defines the wire layout that CREATOR reads back; version, extra and the whole
        // download_task group are left out.
        dest.writeLong(taskId);
        dest.writeString(url);
        dest.writeString(cookies);
        dest.writeString(filePath);
        dest.writeString(fileName);
        dest.writeString(mimeType);
        dest.writeString(eTag);
        dest.writeString(description);
        dest.writeInt(status);
        dest.writeLong(downloadedBytes);
        dest.writeLong(totalBytes);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeString(lastModified);
        dest.writeLong(chunkSize);
        dest.writeLong(chunkOffset);
        dest.writeString(referrer);
        dest.writeString(proxyHost);
        dest.writeString(redirectUrl);
        dest.writeString(token);
        dest.writeString(contentType);
        dest.writeString(charset);
        dest.writeByte((byte) (isPaused ? 1 : 0));
        dest.writeByte((byte) (isCompleted ? 1 : 0));
        dest.writeLong(timestamp);
        dest.writeString(errorMessage);
        dest.writeInt(retryCount);
        dest.writeInt(maxRetries);
        dest.writeByte((byte) (isSegmented ? 1 : 0));
        dest.writeLong(segmentSize);
        dest.writeInt(segmentCount);
        dest.writeInt(priority);
        dest.writeString(pageUrl);
        dest.writeString(userAgent);
        dest.writeByte((byte) (isHidden ? 1 : 0));
        dest.writeLong(createdTime);
        // this.flags is needed because the parameter named flags shadows the field; the parameter
        // itself is not used.
        dest.writeInt(this.flags);
    }

    /**
     * True as soon as any one check passes (a video mime type, a duration, a quality above zero);
     * false only when all three fail. The same test as isVideo().
     */
    public final boolean isResumable() {
        if(MimeTypes.isVideo(mimeType)) {
            return true;
        }
        // duration is a string, so any non-empty value counts, even "0".
        if(!TextUtils.isEmpty(duration)) {
            return true;
        }
        // A quality of 0 or below counts as no quality.
        if(quality > 0) {
            return true;
        }
        return false;
    }

    // Leaves the version unset; used by CREATOR.
    public DownloadTaskData(int i) {}
}
