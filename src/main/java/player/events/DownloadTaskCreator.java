/*
 * Runs one of two jobs chosen by kind: kind 0 passes an audio sink exception to the dispatcher's
 * listener, and any other kind turns a list of download entries into stored download tasks and
 * starts them. Each entry gets a file name and a safe local path, is copied into a
 * DownloadTaskData, and is inserted into the download_task table unless a task with the same url
 * and a state other than 9 exists. Ids of inserted rows are collected during the loop and started
 * only after it, by copying a finished pre-download file or by queueing the task, and the queue is
 * then refreshed.
 */
package player.events;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.applovin.impl.lf_2;
import com.downloader.db.model.DownloadTaskData;
import com.downloader.model.DownloadEntryData;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.EventTracker;
import app.download.tasks.DownloadManager2;
import app.download2.DownloadController;
import app.lifecycle2.Logger2;
import app.lifecycle2.PreferencesHelper;
import app.media2.BrowserTrackHelper;
import app.media2.DownloadFileUtils;
import app.prefs.BrowserPrefs;
import app.file2.UrlUtils;
import app.file2.FileUtils;
import app.util.MimeTypeUtils;
import app.download.DownloadTaskCursor;
import app.download.DownloadTaskDao;
import app.callback.DispatchHelper;
import app.ui.CallbackAdapter;
import app.logging.LogHelper;
import app.listener.SpeedLimitDownloadCallback;
import app.model.DownloadTask;

public final class DownloadTaskCreator implements Runnable {
    /**
     * Selects the job in run: 0 for the audio sink error, any other value for batch task creation;
     * target and payload are cast to the types that job expects.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public DownloadTaskCreator(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0 needs an EventDispatcher as target and an Exception as payload.
                EventDispatcher eventDispatcher = (EventDispatcher) this.target;
                Exception exc = (Exception) this.payload;
                eventDispatcher.listener.onAudioSinkError(exc);
                return;
            default:
                // Here target must be a DownloadManager2 and payload a List of DownloadEntryData;
                // an empty list creates nothing and, because createdIds stays empty, also skips
                // the start phase, the queue refresh and the preference update.
                DownloadManager2 downloadManager2 = (DownloadManager2) this.target;
                List entries = (List) this.payload;
                // Holds only ids greater than zero, so duplicate, failed and data: url entries are
                // never started below.
                ArrayList createdIds = new ArrayList();
                for (int i = 0; i < entries.size(); i++) {
                    DownloadEntryData downloadEntryData = (DownloadEntryData) entries.get(i);
                    String fileName = downloadEntryData.name;
                    // A missing name falls back to one derived from the url by
                    // FileUtils.getFileNameFromUrl; with no url as well, the name stays empty or
                    // null.
                    if (TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(downloadEntryData.url)) {
                        fileName = FileUtils.getFileNameFromUrl(downloadEntryData.url);
                    }
                    // Any dot counts as an extension, so "clip" gets the extension mapped from the
                    // mime type appended while "clip.v2" is kept as is; a null name skips this
                    // step.
                    if (fileName != null && !fileName.contains(".")) {
                        fileName = lf_2.d(fileName).append(FileUtils.getExtensionFromMimeType(downloadEntryData.mimeType)).toString();
                    }
                    downloadEntryData.name = fileName;
                    // A localPath supplied by the caller wins; otherwise the path is the mime
                    // type's download directory, then "/", then the file name.
                    if (TextUtils.isEmpty(downloadEntryData.localPath)) {
                        downloadEntryData.localPath = DownloadFileUtils.getDownloadPath(downloadManager2.context, downloadEntryData.mimeType) + "/" + fileName;
                    }
                    File file = new File(downloadEntryData.localPath);
                    String name = file.getName();
                    // Only the last path segment is normalized and the parent directory is kept;
                    // the entry's name field is not updated, so the stored name can differ from
                    // the file name on disk.
                    String normalizedName = FileUtils.getSafeFileName(name);
                    DownloadManager2.LOG.debug("normalizeDestFileName, old name: " + name + ", new name: " + normalizedName);
                    if (!normalizedName.equals(name)) {
                        downloadEntryData.localPath = new File(file.getParentFile(), normalizedName).getAbsolutePath();
                    }
                    // Fields not copied here, such as id, state and downloadedSize, keep whatever
                    // a fresh DownloadTaskData holds, and those values are what the insert below
                    // writes.
                    DownloadTaskData downloadTaskData = new DownloadTaskData();
                    downloadTaskData.url = downloadEntryData.url;
                    downloadTaskData.audioUrl = downloadEntryData.audioUrl;
                    downloadTaskData.webUrl = downloadEntryData.webUrl;
                    downloadTaskData.groupM3u8Url = downloadEntryData.groupM3u8Url;
                    downloadTaskData.name = downloadEntryData.name;
                    downloadTaskData.thumbnailUrl = downloadEntryData.thumbnailUrl;
                    downloadTaskData.mimeType = downloadEntryData.mimeType;
                    downloadTaskData.localPath = downloadEntryData.localPath;
                    downloadTaskData.preDownloadPath = downloadEntryData.preDownloadPath;
                    downloadTaskData.duration = downloadEntryData.duration;
                    downloadTaskData.totalSize = downloadEntryData.totalSize;
                    downloadTaskData.isM3u8 = downloadEntryData.isM3u8;
                    downloadTaskData.quality = downloadEntryData.quality;
                    downloadTaskData.source = downloadEntryData.source;
                    downloadTaskData.width = downloadEntryData.width;
                    downloadTaskData.height = downloadEntryData.height;
                    downloadTaskData.requestHeader = downloadEntryData.requestHeader;
                    downloadTaskData.note = downloadEntryData.note;
                    downloadTaskData.tag = downloadEntryData.tag;
                    downloadTaskData.refererListStr = downloadEntryData.refererListStr;
                    long albumId = downloadEntryData.laterAlbumId;
                    String albumName = downloadEntryData.laterAlbumName;
                    // The later album id and name travel only inside the extra JSON string, not in
                    // the album_id column; if building the JSON throws, the error is logged and
                    // extra is left unset.
                    JSONObject extraJson = new JSONObject();
                    try {
                        extraJson.put("later_album_id", albumId);
                        extraJson.put("later_album_name", albumName);
                        downloadTaskData.extra = extraJson.toString();
                    } catch (JSONException e) {
                        DownloadTaskData.LOG.error(null, e);
                    }
                    downloadTaskData.mediaSourceType = downloadEntryData.mediaSourceType;
                    // beginTime is stamped with the current time in ms before the duplicate check,
                    // so it marks when creation was attempted.
                    downloadTaskData.beginTime = System.currentTimeMillis();
                    String url = downloadTaskData.url;
                    // Duplicate check: the first row with the same url and a state other than 9
                    // counts as an existing task; a null url skips the query and goes straight to
                    // insertion.
                    DownloadTaskData existingTask = null;
                    if (url != null) {
                        DownloadTaskDao databaseHelper = downloadManager2.taskDao;
                        Cursor cursor = null;
                        try {
                            cursor = databaseHelper.dbHelper.getReadableDatabase().query(
                                    "download_task",
                                    null,
                                    "url = ? AND state != ?",
                                    new String[]{url, String.valueOf(9)},
                                    null,
                                    null,
                                    null,
                                    null);
                            if (cursor != null && cursor.moveToFirst()) {
                                existingTask = new DownloadTaskCursor(cursor).toTaskData();
                            }
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                    long taskId;
                    if (existingTask != null) {
                        LogHelper.appendAndLog(new StringBuilder("Task is already in downloading task list, cancel creating task`. Url: "),
                                downloadTaskData.url, DownloadManager2.LOG);
                        int state = existingTask.state;
                        // An existing task in state 2, 3, 4 or 12 is left alone; a task in any
                        // other state is passed to resumeTask with true.
                        if (!(state == 4 || state == 2 || state == 3 || state == 12)) {
                            downloadManager2.resumeTask(existingTask.id, true);
                        }
                        // The new entry is then reported through an onError event with code 4 and
                        // gets id -1, so it is neither collected nor started.
                        DownloadManager2.dispatch(downloadTaskData.id, DownloadManager2.TaskEvent.onError, 4);
                        taskId = -1;
                    } else {
                        DownloadTaskDao taskDao = downloadManager2.taskDao;
                        ContentValues contentValues = new ContentValues();
                        // A data: url is never stored; taskId 0 sends it down the failure path
                        // below.
                        if (downloadTaskData.url != null && downloadTaskData.url.startsWith("data:")) {
                            taskId = 0;
                        } else {
                            contentValues.put("url", downloadTaskData.url);
                            contentValues.put("web_url", downloadTaskData.webUrl);
                            contentValues.put("group_m3u8_url", downloadTaskData.groupM3u8Url);
                            contentValues.put("audio_url", downloadTaskData.audioUrl);
                            contentValues.put("name", downloadTaskData.name);
                            contentValues.put("local_path", downloadTaskData.localPath);
                            contentValues.put("pre_download_path", downloadTaskData.preDownloadPath);
                            contentValues.put("downloaded_size", Long.valueOf(downloadTaskData.downloadedSize));
                            contentValues.put("total_size", Long.valueOf(downloadTaskData.totalSize));
                            contentValues.put("pre_total_size", 0);
                            contentValues.put("quality", Integer.valueOf(downloadTaskData.quality));
                            contentValues.put("state", Integer.valueOf(DispatchHelper.toDownloadStateIndex(downloadTaskData.state)));
                            contentValues.put("thumbnail_url", downloadTaskData.thumbnailUrl);
                            contentValues.put("duration", downloadTaskData.duration);
                            contentValues.put("error_code", Integer.valueOf(downloadTaskData.errorCode));
                            contentValues.put("speed", Long.valueOf(downloadTaskData.speed));
                            contentValues.put("mime_type", downloadTaskData.mimeType);
                            contentValues.put("begin_time", Long.valueOf(downloadTaskData.beginTime));
                            contentValues.put("end_time", Long.valueOf(downloadTaskData.endTime));
                            contentValues.put("is_m3u8", Integer.valueOf(downloadTaskData.isM3u8 ? 1 : 0));
                            contentValues.put("download_percentage", Long.valueOf(downloadTaskData.downloadPercentage));
                            contentValues.put("request_header", downloadTaskData.requestHeader);
                            contentValues.put("source", Integer.valueOf(downloadTaskData.source));
                            contentValues.put("album_id", Long.valueOf(downloadTaskData.albumId));
                            contentValues.put("width", Integer.valueOf(downloadTaskData.width));
                            contentValues.put("height", Integer.valueOf(downloadTaskData.height));
                            contentValues.put("referer_list_str", downloadTaskData.refererListStr);
                            contentValues.put("extra", downloadTaskData.extra);
                            contentValues.put("is_audio", Integer.valueOf(downloadTaskData.isAudio ? 1 : 0));
                            contentValues.put("processing_progress", Long.valueOf(downloadTaskData.processingProgress));
                            contentValues.put("video_path", downloadTaskData.videoPath);
                            contentValues.put("audio_path", downloadTaskData.audioPath);
                            contentValues.put("media_source_type", Integer.valueOf(downloadTaskData.mediaSourceType));
                            DownloadTaskDao.LOG.debug("Insert");
                            // SQLiteDatabase.insert returns the new row id, or -1 on error, so
                            // only a positive id counts as success.
                            taskId = taskDao.dbHelper.getWritableDatabase().insert("download_task", null, contentValues);
                            if (taskId > 0) {
                                // After a successful insert the dao's cached id list is marked out
                                // of date by setting cacheVersion to -1 and clearing cachedIds
                                // under cacheLock.
                                taskDao.cacheVersion = -1;
                                synchronized (taskDao.cacheLock) {
                                    taskDao.cachedIds = null;
                                }
                            }
                        }
                        Boolean isM3u8 = downloadTaskData.isM3u8;
                        Logger2.logFlag(isM3u8);
                        if (taskId > 0) {
                            // Only a stored task produces a Create event.
                            DownloadManager2.dispatch(taskId, DownloadManager2.TaskEvent.Create, null);
                        }
                    }
                    // The duplicate case (-1) and a skipped or failed insert (0 or -1) all end
                    // here with taskId -1.
                    if (taskId <= 0) {
                        DownloadManager2.LOG.error("Create download task failed.", null);
                        taskId = -1;
                    } else {
                        String webUrl = downloadEntryData.webUrl;
                        // The audio url is rewritten only when a web url exists and its detected
                        // platform code is not 2; a null web url skips the rewrite.
                        if (!(webUrl == null || CallbackAdapter.mapTypeCode(CallbackAdapter.detectPlatform(webUrl)) == 2)) {
                            String audioUrl = downloadTaskData.audioUrl;
                            if (!TextUtils.isEmpty(audioUrl)) {
                                // Appends the task id so each task gets its own audio url
                                StringBuilder audioUrlBuilder = lf_2.d(audioUrl);
                                // Example with task 42: "a/audio" becomes "a/audio?id=42", while
                                // "a/audio?f=1" already has a query and becomes
                                // "a/audio?f=1&id=42".
                                audioUrlBuilder.append(audioUrl.contains("?") ? "&" : "?");
                                audioUrlBuilder.append("id=");
                                audioUrlBuilder.append(taskId);
                                String uniqueAudioUrl = audioUrlBuilder.toString();
                                app.logging.LogHelper.log("uniqueAudioUrl :", uniqueAudioUrl,
                                        DownloadManager2.LOG);
                                DownloadTaskDao audioTaskDao = downloadManager2.taskDao;
                                ContentValues audioValues = new ContentValues();
                                audioValues.put("audio_url", uniqueAudioUrl);
                                // The row is updated by _id, and only when a row actually changed
                                // is the cached task, if the cache holds one, patched under the
                                // cache's lock so cache and table agree.
                                if (audioTaskDao.dbHelper.getWritableDatabase().update("download_task", audioValues, "_id=?", new String[]{String.valueOf(taskId)}) > 0) {
                                    synchronized (audioTaskDao.cache) {
                                        DownloadTaskData cachedTask = audioTaskDao.cache.getTask(taskId);
                                        if (cachedTask != null) {
                                            cachedTask.audioUrl = uniqueAudioUrl;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (taskId > 0) {
                        createdIds.add(Long.valueOf(taskId));
                    }
                    // Tracking below runs for every entry with a video mime type, including ones
                    // whose task was a duplicate or failed to be created.
                    String interval = UrlUtils.durationInterval(downloadEntryData.duration);
                    if (MimeTypeUtils.isVideo(downloadEntryData.mimeType)) {
                        BrowserTrackHelper.getInstance();
                        String trackWebUrl = downloadEntryData.webUrl;
                        String host = UrlUtils.getHost(trackWebUrl);
                        int quality = downloadEntryData.quality;
                        int source = downloadEntryData.source;
                        Logger2 trackLog = BrowserTrackHelper.LOG;
                        StringBuilder builder = new StringBuilder("createDownloadTask. web_url = ").append(trackWebUrl)
                                .append(". host = ").append(host).append(". quality = ");
                        builder.append(quality).append(". source = ").append(source).append(". duration_interval = ");
                        LogHelper.appendAndLog(builder, interval, trackLog);
                        // The bundled guide page is tracked as navigation_download_create with no
                        // parameters; every other page sends download_video_create_v2 with url,
                        // host, quality, duration interval and source as a string.
                        if (trackWebUrl != null && trackWebUrl.endsWith("file:///android_asset/guide/index.html")) {
                            trackLog.debug("sendNavigationTryDownload");
                            EventTracker.getInstance().sendEvent("navigation_download_create", null);
                            trackLog.debug("navigationUrl. Needn't send event");
                        } else {
                            EventTracker eventTracker = EventTracker.getInstance();
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("web_url", UrlUtils.orDefault(trackWebUrl, ""));
                            params.put("web_url_host", UrlUtils.orDefault(host, ""));
                            params.put("quality", quality);
                            params.put("interval", interval);
                            params.put("source", String.valueOf(source));
                            eventTracker.sendEvent("download_video_create_v2", params);
                        }
                    }
                }
                // Starting waits until the whole batch is stored, then each id is looked up again
                // from the dao and started in the order the entries were created.
                if (createdIds.size() != 0) {
                    Iterator it = createdIds.iterator();
                    while (it.hasNext()) {
                        long id = ((Long) it.next()).longValue();
                        DownloadManager2.LOG.debug("startTask:" + id);
                        DownloadTaskData taskData = downloadManager2.taskDao.get(id);
                        BrowserTrackHelper.getInstance();
                        BrowserTrackHelper.LOG.debug("videoDownloadStart");
                        String startHost;
                        // The download_start call gets the host of the task's web url, or an empty
                        // string when the task, its web url or that url's host is missing.
                        if (taskData != null && !TextUtils.isEmpty(taskData.webUrl)
                                && !TextUtils.isEmpty(startHost = UrlUtils.getHost(taskData.webUrl))) {
                            com.applovin.impl.mediation.ads.h_2.b("host", startHost, EventTracker.getInstance(), "download_start");
                        } else {
                            com.applovin.impl.mediation.ads.h_2.b("host", "", EventTracker.getInstance(), "download_start");
                        }
                        SpeedLimitDownloadCallback taskListener = downloadManager2.taskListener;
                        // A non-empty preDownloadPath that points to an existing file replaces the
                        // download with a local copy.
                        if (!TextUtils.isEmpty(taskData.preDownloadPath)) {
                            File preDownloadFile = new File(taskData.preDownloadPath);
                            if (preDownloadFile.exists()) {
                                File targetFile = new File(taskData.localPath);
                                // When the target already exists, FileUtils.getUniqueFile picks
                                // another file and the listener learns that path before anything
                                // is copied.
                                if (targetFile.exists()) {
                                    targetFile = FileUtils.getUniqueFile(targetFile);
                                    taskListener.onFilePathAvailable(taskData.id, targetFile.getAbsolutePath());
                                }
                                // A finished pre-download is copied instead of downloaded again
                                try {
                                    FileUtils.copyFile(preDownloadFile, targetFile, false);
                                    // The copied file's length is reported as the total size, the
                                    // task is marked complete, and continue skips the normal start
                                    // for this id.
                                    long length = targetFile.length();
                                    DownloadTask downloadTask = DownloadManager2.toTask(taskData);
                                    taskListener.onTotalSizeAvailable(downloadTask.id, length);
                                    taskListener.onComplete(downloadTask.id);
                                    LogHelper.appendAndLog(new StringBuilder("Exist pre download path. Just copy and  call onComplete. Pre Download Path: "),
                                            taskData.preDownloadPath, DownloadManager2.LOG);
                                    continue;
                                } catch (IOException e) {
                                    DownloadManager2.LOG.error(null, e);
                                }
                            }
                        }
                        // Ids the manager already reports as running are not started a second
                        // time.
                        if (!downloadManager2.isRunning(id)) {
                            DownloadTask downloadTask = DownloadManager2.toTask(taskData);
                            DownloadController downloadController = downloadManager2.controller;
                            // Tasks flagged usesVideoDownloader go to the controller's task
                            // manager through startTask; all others are added to its download
                            // queue.
                            if (downloadTask.usesVideoDownloader) {
                                DownloadController.LOG.debug("start m3u8Url");
                                downloadController.taskManager.startTask(downloadTask);
                            } else {
                                downloadController.taskQueue.addTask(downloadTask);
                            }
                            // The start analytics event is sent only for video tasks, with
                            // quality, source, web url, host and duration interval.
                            if (taskData.isVideo()) {
                                String durationInterval = UrlUtils.durationInterval(taskData.duration);
                                BrowserTrackHelper.getInstance();
                                String taskWebUrl = taskData.webUrl;
                                String taskHost = UrlUtils.getHost(taskWebUrl);
                                BrowserTrackHelper.sendStartDownloadVideoEvent(taskData.quality, taskData.source, taskWebUrl, taskHost, durationInterval);
                            }
                        }
                    }
                    // The refresh and the first-download flag happen once per batch and only when
                    // at least one task was created; the flag is written only while it is still
                    // false.
                    downloadManager2.refreshQueue();
                    Context context = downloadManager2.context;
                    PreferencesHelper prefs = BrowserPrefs.PREFERENCES;
                    if (!prefs.getBoolean(context, "has_ever_make_a_download", false)) {
                        prefs.setBoolean(downloadManager2.context, "has_ever_make_a_download", true);
                    }
                }
        }
    }
}
