/*
 * Dispatches one deferred job selected by the integer given to the constructor, casting the two
 * stored objects to whatever that job needs. Job 0 forwards a subscription to a static
 * ActivityHandler method, and job 1 reports a billing error to the upgrade view if one is
 * attached. Any other value adds a detected video to a DownloadController's per-referrer map: it
 * checks for duplicates under the map's lock, then fills in missing size, duration and MIME type
 * by probing the network. That probing blocks this thread with sleeps and latch waits. The item is
 * then filtered by size and type, stored as a new DownloadTask, and the per-referrer result
 * counter and last-add time are updated, before a VideoDetectedEvent is posted on the default
 * EventBus.
 */
package com.adjust.sdk;

import android.os.SystemClock;
import android.text.TextUtils;

import app.download.tasks.DownloadController;
import app.download5.DownloadSizeListener;

import org.greenrobot.eventbus.EventBus;

import app.header.HeaderParser;

import app.hls.HlsSegment;
import hls.M3u8Parser;
import hls.M3u8Playlist;

import app.license.upgrade.PriceLoadListener;

import licensecontract.UpgradeView;
import licenseresult.BillingStatus;

import app.lifecycle2.Logger2;

import app.ui.CallbackAdapter;

import app.download3.DownloadTask;
import app.download3.DownloadTask2;
import app.download3.SingleFileDownloader;
import app.download3.TaskKey;

import app.file2.MimeTypes;
import app.file2.UrlUtils;

import util.FileNameUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Runs one of several posted tasks, chosen by {@link #a}.
 */
public final class i_2 implements Runnable {
    /**
     * Job selector read by run(): 0 and 1 pick those cases, and any other value runs the video-add
     * path.
     */
    public final int a;
    /**
     * Receiver of the job, cast in run() to ActivityHandler, PriceLoadListener or
     * DownloadController depending on a.
     */
    public final Object b;
    /**
     * Argument of the job, cast in run() to a subscription, a BillingStatus or a DownloadTask2;
     * the video path changes the DownloadTask2 in place.
     */
    public final Object c;

    /**
     * Stores the fields as given with no checks, so a selector that does not match the objects'
     * classes only fails with ClassCastException when run() executes.
     */
    public i_2(int type, Object target, Object argument) {
        a = type;
        b = target;
        c = argument;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                // The whole job is delegated to a static ActivityHandler method, with the handler
                // as first argument.
                ActivityHandler.E((ActivityHandler) this.b, (AdjustPlayStoreSubscription) this.c);
                return;
            case 1:
                {
                    PriceLoadListener listener = (PriceLoadListener) this.b;
                    BillingStatus status = (BillingStatus) this.c;
                    // With no attached view the failure is dropped and nothing else happens.
                    UpgradeView view = listener.presenter.view;
                    if (view != null) {
                        // The loading indicator is hidden before the error is shown, so the view
                        // does not keep showing a price load in progress.
                        view.hideLoadingPrice();
                        view.onBillingStatusError(status);
                    }
                    return;
                }
            default:
                {
                    DownloadController controller = (DownloadController) this.b;
                    DownloadTask2 taskData = (DownloadTask2) this.c;
                    Logger2 logger = DownloadController.logger;
                    app.logging.LogHelper.appendAndLog(new StringBuilder("Add video. defaultName:").append(taskData.defaultName).append(", Url:"), taskData.url, logger);
                    // This map is also the lock object for the first lookup and for the final
                    // duplicate check and insertion below.
                    HashMap videosByReferrer = controller.videosByReferrer;
                    // Every exit from this block, including the duplicate and data: URL skips,
                    // still reaches the VideoDetectedEvent post at the end. A skip that happens
                    // before the start event therefore posts an end event with no matching start.
                    addVideo: {
                        Map videos;
                        // Looking up or creating the inner map and testing for the URL happen
                        // under one lock, so concurrent jobs for the same referrer share a single
                        // inner map.
                        synchronized (videosByReferrer) {
                            videos = (Map) controller.videosByReferrer.get(taskData.referrerUrl);
                            // For the first video of a referrer, an empty inner map keyed by video
                            // URL is registered now, before any probing, so it stays registered
                            // even if the video is rejected later.
                            if (videos == null) {
                                videos = new HashMap<>();
                                controller.videosByReferrer.put(taskData.referrerUrl, videos);
                            }
                            // The duplicate test is by exact URL string within this referrer only;
                            // the same URL under another referrer is not caught here.
                            if (videos.containsKey(taskData.url)) {
                                logger.debug("Already exist. " + taskData.url);
                                break addVideo;
                            }
                        }
                        String url = taskData.url;
                        // data: URLs are logged and skipped; a null URL passes this test and goes
                        // on to probing.
                        if (url != null && url.startsWith("data:")) {
                            app.logging.LogHelper.appendAndLog(new StringBuilder("Url is start with data:, skip add video. Url:"), taskData.url, logger);
                        } else {
                            // The start event is posted only for items that get past the duplicate
                            // and data: checks.
                            EventBus.getDefault().post(new DownloadController.AddVideoStartEvent());
                            if (taskData.isM3u8) {
                                logger.debug("isM3U8 : true");
                                // HLS streams are probed only when size is not positive or
                                // duration is missing; otherwise the stored values are kept as
                                // they are.
                                if (taskData.size <= 0L || taskData.duration == null) {
                                    // Headers and referrers are decoded from the JSON strings on
                                    // the task data and passed to the playlist parser.
                                    HashMap headerMap = HeaderParser.parseHeaders(taskData.headersJson);
                                    ArrayList referrers = HeaderParser.parseList(taskData.referrersJson);
                                    try {
                                        // Fetches and parses the playlist; an IOException is only
                                        // logged below, which leaves size, duration and
                                        // headersJson as they were.
                                        M3u8Playlist playlist = M3u8Parser.parse(taskData.url, headerMap, referrers, 2, 0);
                                        Map<String, String> headers = playlist.headers;
                                        String headersJson;
                                        // Headers returned with the playlist replace the stored
                                        // JSON only when they are non-null, so a missing map keeps
                                        // the old headers.
                                        if (headers != null) {
                                            headersJson = new JSONObject(headers).toString();
                                        } else {
                                            headersJson = null;
                                        }
                                        if (headersJson != null) {
                                            taskData.headersJson = headersJson;
                                        }
                                        ArrayList segments = playlist.segments;
                                        float totalDuration;
                                        // Total duration is the sum of segment durations; for
                                        // example, segments of 4, 4 and 2.5 give 10.5.
                                        if (segments != null && segments.size() > 0) {
                                            totalDuration = 0.0F;
                                            for (int i = 0; i < segments.size(); i++) {
                                                totalDuration += ((HlsSegment) segments.get(i)).duration;
                                            }
                                            // Size is estimated only with two or more segments:
                                            // the second segment is sampled when there are three
                                            // or more, else the first. With one segment the size
                                            // stays as it was, but duration is still set below.
                                            if (segments.size() > 1) {
                                                HlsSegment sample = segments.size() > 2 ? (HlsSegment) segments.get(1)
                                                        : (HlsSegment) segments.get(0);
                                                if (sample != null) {
                                                    // Estimate the stream's byte rate from one segment, with a few retries
                                                    int attempts = 0;
                                                    float byteRate;
                                                    // Up to three estimates are made, each failure
                                                    // followed by a 200 ms pause; after the third
                                                    // failure, or on interrupt, the rate is forced to 0.
                                                    while (true) {
                                                        byteRate = DownloadController.estimateByteRate(sample, headers);
                                                        if (byteRate > 0.0F) {
                                                            break;
                                                        }
                                                        attempts++;
                                                        try {
                                                            Thread.sleep(200L);
                                                        } catch (InterruptedException e) {
                                                            logger.error(null, e);
                                                            // Restoring the interrupt flag makes the referrer
                                                            // retry below skip itself, because it checks
                                                            // isInterrupted.
                                                            Thread.currentThread().interrupt();
                                                            byteRate = 0.0F;
                                                            break;
                                                        }
                                                        if (attempts >= 3) {
                                                            byteRate = 0.0F;
                                                            break;
                                                        }
                                                    }
                                                    // Still unknown: try again with each known referrer
                                                    if (referrers != null && referrers.size() > 0 && byteRate == 0.0F
                                                            && !Thread.currentThread().isInterrupted()) {
                                                        // Without a header map, one is created and attached
                                                        // to the playlist, so the referrer headers written
                                                        // below stay with the playlist.
                                                        if (headers == null) {
                                                            headers = new HashMap<>();
                                                            playlist.headers = headers;
                                                        }
                                                        int count = referrers.size();
                                                        for (int index = 0; index < count; index++) {
                                                            String referrer = (String) referrers.get(index);
                                                            // Each referrer is written under both header
                                                            // spellings, overwriting the previous try; if no
                                                            // referrer works, the last one stays in the
                                                            // playlist's map but is never copied into
                                                            // headersJson.
                                                            headers.put("referer", referrer);
                                                            headers.put("referrer", referrer);
                                                            byteRate = DownloadController.estimateByteRate(sample, headers);
                                                            if (byteRate > 0.0F) {
                                                                // On success the headers, now carrying the working
                                                                // referrer, are saved as JSON on the task data so
                                                                // that later requests send them.
                                                                Map<String, String> playlistHeaders = playlist.headers;
                                                                String json;
                                                                if (playlistHeaders != null) {
                                                                    json = new JSONObject(playlistHeaders).toString();
                                                                } else {
                                                                    json = null;
                                                                }
                                                                if (json != null) {
                                                                    taskData.headersJson = json;
                                                                    playlist.headers = playlistHeaders;
                                                                }
                                                                break;
                                                            }
                                                        }
                                                    }
                                                    // Size is rate times total duration, truncated to
                                                    // long; for example, a rate of 250000 and a duration
                                                    // of 10.5 give 2625000. A rate of 0 sets size to 0.
                                                    taskData.size = (long) (byteRate * totalDuration);
                                                }
                                            }
                                        } else {
                                            // With no segments, duration becomes 0 and size is
                                            // left untouched.
                                            totalDuration = 0.0F;
                                        }
                                        // A separate audio track adds one ninth of the current
                                        // size, so 900000 becomes 1000000; integer division drops
                                        // any remainder.
                                        if (!TextUtils.isEmpty(taskData.audioUrl)) {
                                            long currentSize = taskData.size;
                                            taskData.size = currentSize + currentSize / 9L;
                                        }
                                        // One is added before truncating, so 10.5 gives 11, an
                                        // exact 10.0 also gives 11, and an empty playlist gives 1.
                                        // This runs even when no size estimate was made.
                                        taskData.duration = UrlUtils.formatDuration((long) (totalDuration + 1.0F));
                                    } catch (IOException e) {
                                        logger.error(null, e);
                                    }
                                }
                            } else if (taskData.size <= 0L || taskData.mimeType == null) {
                                // Retries are bounded both by a count and by an 8 second budget
                                // measured from this moment.
                                long startTime = System.currentTimeMillis();
                                int attempts = 0;
                                while (true) {
                                    boolean filled;
                                    if (taskData.url.equalsIgnoreCase("file:///android_asset/guide/assets/guide.mov")) {
                                        // Bundled guide video: size and type are known
                                        taskData.size = 4583574L;
                                        taskData.mimeType = "video/mp4";
                                        filled = true;
                                    } else {
                                        // The latch starts at 2, so await succeeds only after the
                                        // DownloadSizeListener counts down twice.
                                        CountDownLatch latch = new CountDownLatch(2);
                                        SingleFileDownloader downloader = new SingleFileDownloader();
                                        downloader.listener = new DownloadSizeListener(taskData, latch);
                                        app.model.DownloadTask request = new app.model.DownloadTask();
                                        request.id = taskData.url.hashCode();
                                        request.url = taskData.url;
                                        request.cookie = taskData.cookie;
                                        request.referer = taskData.referrerUrl;
                                        request.userAgent = taskData.userAgent;
                                        request.headers = taskData.headersJson;
                                        String mimeType = taskData.mimeType;
                                        // isImage is set only when a MIME type is already known
                                        // and contains "image"; with a null MIME type it keeps its
                                        // default.
                                        if (mimeType != null && mimeType.contains("image")) {
                                            request.isImage = true;
                                        }
                                        // The listener is built with taskData and the latch, and
                                        // after the wait this code reads size and MIME type back
                                        // from taskData.
                                        request.infoOnly = true;
                                        downloader.addTask(request);
                                        try {
                                            // Waits at most 5 seconds; false means the latch had
                                            // not reached zero in that time.
                                            filled = latch.await(5L, TimeUnit.SECONDS);
                                        } catch (InterruptedException e) {
                                            logger.error(null, e);
                                            Thread.currentThread().interrupt();
                                            filled = false;
                                        }
                                    }
                                    if (filled) {
                                        break;
                                    }
                                    attempts++;
                                    try {
                                        Thread.sleep(200L);
                                    } catch (InterruptedException e) {
                                        logger.error(null, e);
                                        Thread.currentThread().interrupt();
                                        break;
                                    }
                                    // The loop continues while fewer than three probes have failed
                                    // and less than 8 seconds have passed. Two 5 second timeouts
                                    // plus two 200 ms pauses reach about 10.4 seconds, so in that
                                    // case only two probes run.
                                    if (attempts < 3 && System.currentTimeMillis() - startTime < 8000L) {
                                        continue;
                                    }
                                    // A failed probe is only logged; the item still goes through
                                    // the filters with whatever size and type it has.
                                    app.logging.LogHelper.appendAndLog(new StringBuilder("fillVideoSizeAndMimeType failed and url: "),
                                            taskData.url, logger);
                                    break;
                                }
                            }
                            long size = taskData.size;
                            // Known sizes under 300 KiB are dropped only when detectPlatform
                            // returns 5 for the referrer; a size of 0 or less skips this filter.
                            if (size > 0L && size < 307200L && CallbackAdapter.detectPlatform(taskData.referrerUrl) == 5) {
                                app.logging.LogHelper.appendAndLog(new StringBuilder("Size is less than 300K. Pass. Size: "),
                                        taskData.size, logger);
                            } else if (!taskData.isM3u8 && !MimeTypes.isVideo(taskData.mimeType)) {
                                app.logging.LogHelper.appendAndLog(new StringBuilder("mimeType is not video. pass. MimeType: "), taskData.mimeType, logger);
                            } else {
                                app.logging.LogHelper.appendAndLog(new StringBuilder("size = "), taskData.size, logger);
                                boolean shouldAdd = true;
                                // Duplicates are checked again under the lock, because probing ran
                                // without it and another job may have added the same video in the
                                // meantime.
                                synchronized (controller.videosByReferrer) {
                                    Map existing = (Map) controller.videosByReferrer.get(taskData.referrerUrl);
                                    if (existing != null) {
                                        if (existing.containsKey(taskData.url)) {
                                            logger.debug("Already in list. Ignore. Url:" + taskData.url + ", referrer url:" + taskData.referrerUrl);
                                            shouldAdd = false;
                                        } else {
                                            for (DownloadTask existingTask : (Collection<DownloadTask>) existing.values()) {
                                                logger.debug("value.size = " + existingTask.totalSize + " downloadTaskData.size = " + taskData.size);
                                                long dataSize = taskData.size;
                                                // A stored task with the same positive size counts
                                                // as the same video, even under a different URL; a
                                                // size of 0 never matches.
                                                if (dataSize > 0L && dataSize == existingTask.totalSize) {
                                                    logger.debug("The same size already in list at size deduplication. Ignore. Size: "
                                                            + taskData.size + ", Url:" + taskData.url);
                                                    shouldAdd = false;
                                                    break;
                                                }
                                                // The quality check applies only when group id and
                                                // quality are both nonzero. A stored task matches
                                                // when its downloadedBytes, progress and status hold
                                                // the same group id, quality and quality type, which
                                                // is where those values are stored below.
                                                long groupId = taskData.groupId;
                                                if (groupId != 0L) {
                                                    int quality = taskData.quality;
                                                    if (quality != 0 && groupId == existingTask.downloadedBytes && quality == existingTask.progress
                                                            && taskData.qualityType == existingTask.status) {
                                                        logger.debug("The same quality already in list with the same group id. Ignore. quality: "
                                                                + taskData.quality + ", Url:" + taskData.url + ", group id: " + taskData.groupId);
                                                        shouldAdd = false;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                if (shouldAdd) {
                                    String taskUrl = taskData.url;
                                    String referrerUrl = taskData.referrerUrl;
                                    // The video's fields go where ImageDownloadSubmitTask reads them back (paused: isM3u8,
                                    // speedText: headers JSON, progress: quality, status: quality type, pageUrl: referrers).
                                    DownloadTask task = new DownloadTask(taskUrl, referrerUrl);
                                    task.paused = taskData.isM3u8;
                                    if (TextUtils.isEmpty(null)) {
                                        // The file name is built from defaultName by
                                        // FileNameUtils, and names longer than 50 characters keep
                                        // only their first 50.
                                        String name = FileNameUtils.toFileName(taskData.defaultName);
                                        task.tempPath = name;
                                        if (name != null && name.length() > 50) {
                                            task.tempPath = task.tempPath.substring(0, 50);
                                        }
                                    } else {
                                        Logger2 nameLogger = FileNameUtils.logger;
                                        task.fileName = null;
                                    }
                                    String thumbnailUrl = taskData.thumbnailUrl;
                                    // Thumbnails given as data: URLs are not stored as the cover
                                    // URL.
                                    if (thumbnailUrl != null && !thumbnailUrl.startsWith("data:")) {
                                        task.coverUrl = taskData.thumbnailUrl;
                                    }
                                    task.mimeType = taskData.mimeType;
                                    task.totalSize = taskData.size;
                                    if (TextUtils.isEmpty(taskData.extension)
                                            && !Pattern.compile("^.*\\.mp4(\\?.+)?$", Pattern.CASE_INSENSITIVE).matcher(taskUrl).matches()) {
                                        Pattern.compile("^.*\\.3gp(\\?.+)?$", Pattern.CASE_INSENSITIVE).matcher(taskUrl).matches();
                                    }
                                    task.progress = taskData.quality;
                                    task.userAgent = taskData.userAgent;
                                    task.status = taskData.qualityType;
                                    task.cookie = taskData.cookie;
                                    task.durationText = taskData.duration;
                                    // The group id goes into downloadedBytes, the field that the
                                    // quality check above compares against.
                                    task.downloadedBytes = taskData.groupId;
                                    task.paused = taskData.isM3u8;
                                    task.speedText = taskData.headersJson;
                                    task.pageUrl = taskData.referrersJson;
                                    task.audioUrl = taskData.audioUrl;
                                    // The page title is kept in errorMessage.
                                    task.errorMessage = taskData.pageTitle;
                                    app.logging.LogHelper.appendAndLog(new StringBuilder("groupId = "), taskData.groupId,
                                            logger);
                                    synchronized (controller.videosByReferrer) {
                                        // The task is stored in the inner map obtained at the
                                        // start, keyed by video URL, under the same lock as the
                                        // duplicate checks.
                                        videos.put(taskData.url, task);
                                        // A TaskKey is created for the referrer on its first
                                        // accepted video, and its startIndex rises by one for each
                                        // video accepted here.
                                        TaskKey result = controller.resultsByReferrer.get(taskData.referrerUrl);
                                        if (result == null) {
                                            String key = taskData.referrerUrl;
                                            result = new TaskKey(key);
                                            controller.resultsByReferrer.put(key, result);
                                            logger.debug("add video download result, referrer url:" + taskData.referrerUrl + ", url:" + taskData.url);
                                        }
                                        result.startIndex++;
                                    }
                                    // The last-add time per referrer uses elapsedRealtime, which
                                    // is not affected by wall-clock changes, and this map is
                                    // guarded by its own lock.
                                    HashMap lastAddTimes = controller.lastAddTimes;
                                    synchronized (lastAddTimes) {
                                        controller.lastAddTimes.put(referrerUrl, SystemClock.elapsedRealtime());
                                    }
                                }
                            }
                        }
                    }
                    EventBus.getDefault().post(new DownloadController.VideoDetectedEvent());
                    return;
                }
        }
    }
}
