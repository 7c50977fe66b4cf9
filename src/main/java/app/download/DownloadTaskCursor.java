/*
 * Reads rows of the download_task table and turns each into a DownloadTaskData. The constructor
 * looks up each column position once by name. getId, getMimeType, toTaskData and hasMediaSource
 * then read the row where the wrapped cursor currently stands, so a caller must move the cursor
 * onto a row before calling them. toTaskData copies the columns into a new object and maps the
 * stored state number back through DispatchHelper. hasMediaSource decides from the mime type,
 * duration and quality alone.
 */
package app.download;


import app.callback.DispatchHelper;
import app.database2.CursorWrapper;
import app.file2.MimeTypes;

import android.database.Cursor;
import android.text.TextUtils;

import com.downloader.db.model.DownloadTaskData;

public final class DownloadTaskCursor extends CursorWrapper<DownloadTaskData> {
    /**
     * Column positions in the wrapped cursor, fixed at construction; getColumnIndex gives -1 for a
     * column the query did not select.
     */
    public final int idIndex;
    public final int urlIndex;
    public final int audioUrlIndex;
    public final int webUrlIndex;
    public final int groupM3u8UrlIndex;
    public final int localPathIndex;
    public final int preDownloadPathIndex;
    public final int thumbnailUrlIndex;
    public final int durationIndex;
    public final int tempFilePathIndex;
    public final int videoPathIndex;
    public final int audioPathIndex;
    public final int nameIndex;
    public final int stateIndex;
    public final int errorCodeIndex;
    public final int downloadedSizeIndex;
    public final int totalSizeIndex;
    public final int qualityIndex;
    public final int speedIndex;
    public final int mimeTypeIndex;
    public final int beginTimeIndex;
    public final int endTimeIndex;
    public final int openedIndex;
    public final int isM3u8Index;
    public final int downloadPercentageIndex;
    public final int requestHeaderIndex;
    public final int sourceIndex;
    public final int lockedIndex;
    public final int albumIdIndex;
    public final int widthIndex;
    public final int heightIndex;
    public final int refererListStrIndex;
    public final int mediaSourceTypeIndex;
    public final int extraIndex;
    public final int isAudioIndex;
    public final int processingProgressIndex;

    /**
     * Resolves each column name once so per-row reads use plain positions instead of name lookups;
     * the query behind the cursor must select these columns under these exact names, as created in
     * download_task.
     */
    public DownloadTaskCursor(Cursor cursor) {
        super(cursor);
        idIndex = cursor.getColumnIndex("_id");
        urlIndex = cursor.getColumnIndex("url");
        audioUrlIndex = cursor.getColumnIndex("audio_url");
        webUrlIndex = cursor.getColumnIndex("web_url");
        groupM3u8UrlIndex = cursor.getColumnIndex("group_m3u8_url");
        localPathIndex = cursor.getColumnIndex("local_path");
        preDownloadPathIndex = cursor.getColumnIndex("pre_download_path");
        thumbnailUrlIndex = cursor.getColumnIndex("thumbnail_url");
        durationIndex = cursor.getColumnIndex("duration");
        tempFilePathIndex = cursor.getColumnIndex("temp_file_path");
        videoPathIndex = cursor.getColumnIndex("video_path");
        audioPathIndex = cursor.getColumnIndex("audio_path");
        nameIndex = cursor.getColumnIndex("name");
        stateIndex = cursor.getColumnIndex("state");
        errorCodeIndex = cursor.getColumnIndex("error_code");
        downloadedSizeIndex = cursor.getColumnIndex("downloaded_size");
        totalSizeIndex = cursor.getColumnIndex("total_size");
        qualityIndex = cursor.getColumnIndex("quality");
        speedIndex = cursor.getColumnIndex("speed");
        mimeTypeIndex = cursor.getColumnIndex("mime_type");
        beginTimeIndex = cursor.getColumnIndex("begin_time");
        endTimeIndex = cursor.getColumnIndex("end_time");
        openedIndex = cursor.getColumnIndex("opened");
        isM3u8Index = cursor.getColumnIndex("is_m3u8");
        downloadPercentageIndex = cursor.getColumnIndex("download_percentage");
        requestHeaderIndex = cursor.getColumnIndex("request_header");
        sourceIndex = cursor.getColumnIndex("source");
        lockedIndex = cursor.getColumnIndex("locked");
        albumIdIndex = cursor.getColumnIndex("album_id");
        widthIndex = cursor.getColumnIndex("width");
        heightIndex = cursor.getColumnIndex("height");
        refererListStrIndex = cursor.getColumnIndex("referer_list_str");
        mediaSourceTypeIndex = cursor.getColumnIndex("media_source_type");
        extraIndex = cursor.getColumnIndex("extra");
        isAudioIndex = cursor.getColumnIndex("is_audio");
        processingProgressIndex = cursor.getColumnIndex("processing_progress");
    }

    /**
     * Overrides CursorWrapper's id with the _id column of the row under the cursor.
     */
    @Override
    public long getId() {
        return cursor.getLong(idIndex);
    }

    /**
     * Raw mime_type string of the current row, which may be null since that column allows NULL.
     */
    public String getMimeType() {
        return cursor.getString(mimeTypeIndex);
    }

    /**
     * Builds a new DownloadTaskData from the current row on each call, so changes to the returned
     * object never reach the database or the cursor.
     */
    public DownloadTaskData toTaskData() {
        DownloadTaskData downloadTaskData = new DownloadTaskData();
        downloadTaskData.id = cursor.getLong(idIndex);
        downloadTaskData.url = cursor.getString(urlIndex);
        downloadTaskData.audioUrl = cursor.getString(audioUrlIndex);
        downloadTaskData.webUrl = cursor.getString(webUrlIndex);
        downloadTaskData.groupM3u8Url = cursor.getString(groupM3u8UrlIndex);
        downloadTaskData.localPath = cursor.getString(localPathIndex);
        downloadTaskData.preDownloadPath = cursor.getString(preDownloadPathIndex);
        downloadTaskData.thumbnailUrl = cursor.getString(thumbnailUrlIndex);
        downloadTaskData.duration = cursor.getString(durationIndex);
        downloadTaskData.tempFilePath = cursor.getString(tempFilePathIndex);
        downloadTaskData.videoPath = cursor.getString(videoPathIndex);
        downloadTaskData.audioPath = cursor.getString(audioPathIndex);
        downloadTaskData.name = cursor.getString(nameIndex);
        downloadTaskData.speed = cursor.getLong(stateIndex);
        downloadTaskData.errorCode = cursor.getInt(errorCodeIndex);
        downloadTaskData.downloadedSize = cursor.getLong(downloadedSizeIndex);
        downloadTaskData.totalSize = cursor.getLong(totalSizeIndex);
        downloadTaskData.quality = cursor.getInt(qualityIndex);
        downloadTaskData.speed = cursor.getLong(speedIndex);
        downloadTaskData.mimeType = cursor.getString(mimeTypeIndex);
        // Map the stored state index back to its download state, 1 if none matches
        int storedState = cursor.getInt(stateIndex);
        // Default used when the loop below finds no match, for example a stored value that no
        // state from 1 to 13 maps to.
        int downloadState = 1;
        for (int state = 1; state <= 13; state++) {
            if (DispatchHelper.toDownloadStateIndex(state) == storedState) {
                downloadState = state;
                break;
            }
        }
        downloadTaskData.state = downloadState;
        downloadTaskData.beginTime = cursor.getLong(beginTimeIndex);
        downloadTaskData.endTime = cursor.getLong(endTimeIndex);
        // SQLite has no boolean type, so flags are stored as INTEGER and any nonzero value reads
        // as true, e.g. 1 or 2 give true and 0 gives false.
        downloadTaskData.opened = cursor.getInt(openedIndex) != 0;
        downloadTaskData.isM3u8 = cursor.getInt(isM3u8Index) != 0;
        downloadTaskData.downloadPercentage = cursor.getLong(downloadPercentageIndex);
        downloadTaskData.requestHeader = cursor.getString(requestHeaderIndex);
        downloadTaskData.source = cursor.getInt(sourceIndex);
        downloadTaskData.locked = cursor.getInt(lockedIndex) != 0;
        downloadTaskData.width = cursor.getInt(widthIndex);
        downloadTaskData.height = cursor.getInt(heightIndex);
        downloadTaskData.albumId = cursor.getLong(albumIdIndex);
        downloadTaskData.refererListStr = cursor.getString(refererListStrIndex);
        downloadTaskData.mediaSourceType = cursor.getInt(mediaSourceTypeIndex);
        downloadTaskData.extra = cursor.getString(extraIndex);
        downloadTaskData.isAudio = cursor.getInt(isAudioIndex) != 0;
        downloadTaskData.processingProgress = cursor.getLong(processingProgressIndex);
        return downloadTaskData;
    }

    /**
     * 是否存在媒体源
     */
    public boolean hasMediaSource() {
        // Checks in order and returns at the first hit: a video mime type as judged by
        // MimeTypes.isVideo, then a duration that TextUtils.isEmpty treats as present (neither
        // null nor empty), then quality above zero. For example an audio mime type with an empty
        // duration and quality 0 gives false, while the same row with quality 720 gives true.
        if (MimeTypes.isVideo(getMimeType())) {
            return true;
        }
        if (!TextUtils.isEmpty(cursor.getString(durationIndex))) {
            return true;
        }
        return cursor.getInt(qualityIndex) > 0;
    }
}
