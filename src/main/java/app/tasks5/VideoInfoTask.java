/*
 * Turns one video-info JSON object into a VideoEntry with page metadata, one VideoItem per object
 * in video_url_list and one AudioEntry per grouped object in audio_url_list. Keys are read with
 * opt methods, so missing ones give empty strings or defaults instead of exceptions. Afterwards up
 * to two main-thread tasks are posted. One is posted whenever the page URL is non-empty, and one
 * goes through the bridge when at least one video item was built and the detector has a listener.
 */
package app.tasks5;

import app.dispatch4.TaskDispatcher2;

import app.lifecycle2.Logger2;

import app.log2.MainThreadRunner;

import app.mediainfo.VideoEntry;

import watermark.WatermarkType;

import app.text.StringHelper;

import app.logging.LogHelper;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds a VideoEntry from one video-info JSON object sent by the page bridge, then hands it to
 * the main thread for delivery.
 */
public final class VideoInfoTask implements Runnable {
    /**
     * Supplies the log tag and the detector whose listener decides whether results are delivered.
     */
    public final WebMediaDetector.VideoDownloadJsBridge bridge;
    public final JSONObject videoInfoObj;
    public final String webPageUrl;
    public final String defaultTitle;
    public final String userAgent;
    public final String cookie;
    
    public VideoInfoTask(
             final WebMediaDetector.VideoDownloadJsBridge bridge, 
             final JSONObject videoInfoObj, 
             final String webPageUrl, 
             final String defaultTitle, 
             final String userAgent, 
             final String cookie) {
        this.bridge = bridge;
        this.videoInfoObj = videoInfoObj;
        this.webPageUrl = webPageUrl;
        this.defaultTitle = defaultTitle;
        this.userAgent = userAgent;
        this.cookie = cookie;
    }
    
    @Override
    public final void run() {
        final WebMediaDetector.VideoDownloadJsBridge bridge = this.bridge;
        final VideoEntry info = new VideoEntry();
        info.pageUrl = this.webPageUrl;
        final JSONObject videoInfoObj = this.videoInfoObj;
        final String thumbnailUrl = videoInfoObj.optString("thumbnail_url");
        // Empty values and data: URIs are skipped, leaving thumbnailUrl at the entry's default.
        if (!TextUtils.isEmpty(thumbnailUrl) && !thumbnailUrl.startsWith("data:")) {
            info.thumbnailUrl = thumbnailUrl;
        }
        final String headers = videoInfoObj.optString("headers");
        final String possibleRefererList = videoInfoObj.optString("possible_referer_list");
        final String groupId = videoInfoObj.optString("group_id");
        if (!TextUtils.isEmpty(groupId)) {
            // The group string is stored as its hashCode, so items sharing a group_id string share
            // the same int; with no group_id the default stays.
            info.groupId = groupId.hashCode();
        }
        final Logger2 logger = WebMediaDetector.logger;
        // The group id is logged even when no group_id was given.
        LogHelper.appendAndLog(new StringBuilder("group id:"), info.groupId, logger);
        info.groupM3u8Url = videoInfoObj.optString("group_m3u8_url");
        info.title = videoInfoObj.optString("title");
        // The title falls back in order: "title", then "name", then the web view's title given to the
        // constructor.
        if (TextUtils.isEmpty(info.title)) {
            info.title = videoInfoObj.optString("name");
        }
        if (TextUtils.isEmpty(info.title)) {
            info.title = this.defaultTitle;
        }
        // The cookie is only set when a page URL is present.
        if (info.pageUrl != null) {
            info.cookie = this.cookie;
        }
        info.userAgent = this.userAgent;
        info.duration = videoInfoObj.optString("video_duration");
        info.videoItems = new ArrayList<>();
        final JSONArray optJSONArray = videoInfoObj.optJSONArray("video_url_list");
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); ++i) {
                final VideoEntry.VideoItem videoEntry = new VideoEntry.VideoItem();
                final JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                if (optJSONObject == null) {
                    continue;
                }
                // optString returns an empty string when video_url is missing, which lets the m3u8
                // fallback below take over.
                videoEntry.url = optJSONObject.optString("video_url");
                // m3u8_url is used only when video_url is empty and the key exists; m3u8 then
                // marks the entry as a playlist.
                if (TextUtils.isEmpty(videoEntry.url) && optJSONObject.has("m3u8_url")) {
                    videoEntry.url = optJSONObject.optString("m3u8_url");
                    videoEntry.m3u8 = true;
                }
                if (optJSONObject.has("audio_id")) {
                    videoEntry.audioId = optJSONObject.optString("audio_id");
                }
                videoEntry.format = optJSONObject.optString("format");
                final String quality = optJSONObject.optString("quality");
                // The watermark is set only when the key is present; a value optBoolean cannot
                // read as true counts as WithWatermark.
                if (optJSONObject.has("no_watermark")) {
                    WatermarkType watermark;
                    if (optJSONObject.optBoolean("no_watermark", false)) {
                        watermark = WatermarkType.NoWatermark;
                    }
                    else {
                        watermark = WatermarkType.WithWatermark;
                    }
                    videoEntry.watermark = watermark;
                }
                if (!TextUtils.isEmpty(quality)) {
                    try {
                        // quality comes either as "720p" or as a bare number
                        if (quality.endsWith("p")) {
                            // For example, "720p" gives the substring "720" and quality 720, and
                            // "1080" parses directly; "HDp" throws, the error is logged, and
                            // quality keeps its default.
                            videoEntry.quality = Integer.parseInt(quality.substring(0, quality.lastIndexOf("p")));
                        }
                        else {
                            videoEntry.quality = Integer.parseInt(quality);
                        }
                    }
                    catch (NumberFormatException ex) {
                        WebMediaDetector.logger.error(null, ex);
                    }
                }
                optJSONObject.optBoolean("preferred");
                // Every video item gets the same headers string from the outer object.
                videoEntry.headers = headers;
                String refererList;
                if (TextUtils.isEmpty(possibleRefererList)) {
                    refererList = "";
                }
                else {
                    refererList = possibleRefererList;
                }
                // The referer is assigned inside the loop, so it is set only when at least one
                // object element exists; an absent list leaves it untouched.
                info.referer = refererList;
                info.videoItems.add(videoEntry);
            }
        }
        final JSONArray optJSONArray2 = videoInfoObj.optJSONArray("audio_url_list");
        if (optJSONArray2 != null) {
            for (int j2 = 0; j2 < optJSONArray2.length(); ++j2) {
                final VideoEntry.AudioEntry videoInfo = new VideoEntry.AudioEntry();
                final JSONObject optJSONObject2 = optJSONArray2.optJSONObject(j2);
                if (optJSONObject2 != null) {
                    final String audioGroupId = optJSONObject2.optString("group_id");
                    optJSONObject2.optString("name");
                    videoInfo.url = optJSONObject2.optString("url");
                    // Audio objects without a group_id are skipped, since the group id is the map
                    // key.
                    if (TextUtils.isEmpty(audioGroupId)) {
                        continue;
                    }
                    info.audioEntries.put(audioGroupId, videoInfo);
                }
            }
        }
        if (!TextUtils.isEmpty(info.pageUrl)) {
            // This post depends only on the page URL, so it happens even when no video URL was
            // found.
            MainThreadRunner.post(new com.vungle.ads.internal.a_2(info, 3));
        }
        if (info.videoItems.isEmpty()) {
            // An empty list is only logged; nothing is posted to the listener in that case.
            WebMediaDetector.logger.info(bridge.tag + " No video url list");
        }
        else {
            final String tag = bridge.tag;
            LogHelper.appendAndLog(StringHelper.builderOf(tag, " Video Url Data Fetched. Size: ").append(info.videoItems.size()).append(", page url:"), info.pageUrl, WebMediaDetector.logger);
            // The listener is checked on the thread running this task, before the delivery task is
            // posted.
            if (bridge.detector.listener != null) {
                MainThreadRunner.post(new TaskDispatcher2(27, bridge, info));
            }
        }
    }
}
