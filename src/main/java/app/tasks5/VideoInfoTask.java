package app.tasks5;

import app.dispatch4.TaskDispatcher2;

import app.lifecycle2.Logger2;

import app.log2.MainThreadRunner;

import app.logging.LogFormatter;

import app.media.ProgressEvent;

import app.media.WeatherStatus;

import app.text.StringHelper;

import app.logging.LogHelper;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds a ProgressEvent from one video-info JSON object sent by the page bridge, then hands it to
 * the main thread for delivery.
 */
public final class VideoInfoTask implements Runnable {
    public final WebMediaDetector.VideoDownloadJsBridge bridge;
    public final JSONObject videoInfoObj;
    public final String webPageUrl;
    public final String contentType;
    public final String referrerUrl;
    public final String possibleReferer;
    
    public VideoInfoTask(
             final WebMediaDetector.VideoDownloadJsBridge bridge, 
             final JSONObject videoInfoObj, 
             final String webPageUrl, 
             final String contentType, 
             final String referrerUrl, 
             final String possibleReferer) {
        this.bridge = bridge;
        this.videoInfoObj = videoInfoObj;
        this.webPageUrl = webPageUrl;
        this.contentType = contentType;
        this.referrerUrl = referrerUrl;
        this.possibleReferer = possibleReferer;
    }
    
    @Override
    public final void run() {
        final WebMediaDetector.VideoDownloadJsBridge bridge = this.bridge;
        final ProgressEvent info = new ProgressEvent();
        info.pageUrl = this.webPageUrl;
        final JSONObject videoInfoObj = this.videoInfoObj;
        final String thumbnailUrl = videoInfoObj.optString("thumbnail_url");
        // Inline data: URIs are dropped, so only a URL thumbnail is kept; optString returns an
        // empty string for a missing key, so that counts as absent.
        if (!TextUtils.isEmpty(thumbnailUrl) && !thumbnailUrl.startsWith("data:")) {
            info.thumbnailUrl = thumbnailUrl;
        }
        final String headers = videoInfoObj.optString("headers");
        final String possibleRefererList = videoInfoObj.optString("possible_referer_list");
        final String groupId = videoInfoObj.optString("group_id");
        if (!TextUtils.isEmpty(groupId)) {
            // Only the hash of the group id string is kept, so two different ids can share a
            // value; when the id is empty, groupId keeps its default.
            info.groupId = groupId.hashCode();
        }
        final Logger2 logger = WebMediaDetector.logger;
        LogFormatter.logWithNumber(new StringBuilder("group id:"), info.groupId, logger);
        info.groupM3u8Url = videoInfoObj.optString("group_m3u8_url");
        info.title = videoInfoObj.optString("title");
        // The title falls back in order: "title", then "name", then the content type given to the
        // constructor.
        if (TextUtils.isEmpty(info.title)) {
            info.title = videoInfoObj.optString("name");
        }
        if (TextUtils.isEmpty(info.title)) {
            info.title = this.contentType;
        }
        // The referer is only set when a page URL is present.
        if (info.pageUrl != null) {
            info.referer = this.possibleReferer;
        }
        info.referrerUrl = this.referrerUrl;
        info.duration = videoInfoObj.optString("video_duration");
        info.videoUrls = new ArrayList<>();
        final JSONArray optJSONArray = videoInfoObj.optJSONArray("video_url_list");
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); ++i) {
                final ProgressEvent.VideoEntry videoEntry = new ProgressEvent.VideoEntry();
                final JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                if (optJSONObject == null) {
                    continue;
                }
                videoEntry.url = optJSONObject.optString("video_url");
                // m3u8_url is used only when video_url is empty and the key exists; isM3u8 then
                // marks the entry as a playlist.
                if (TextUtils.isEmpty(videoEntry.url) && optJSONObject.has("m3u8_url")) {
                    videoEntry.url = optJSONObject.optString("m3u8_url");
                    videoEntry.isM3u8 = true;
                }
                if (optJSONObject.has("audio_id")) {
                    videoEntry.audioId = optJSONObject.optString("audio_id");
                }
                videoEntry.format = optJSONObject.optString("format");
                final String quality = optJSONObject.optString("quality");
                if (optJSONObject.has("no_watermark")) {
                    WeatherStatus watermark;
                    if (optJSONObject.optBoolean("no_watermark", false)) {
                        watermark = WeatherStatus.NoWatermark;
                    }
                    else {
                        watermark = WeatherStatus.WithWatermark;
                    }
                    videoEntry.watermarkType = watermark;
                }
                if (!TextUtils.isEmpty(quality)) {
                    try {
                        // quality comes either as "720p" or as a bare number
                        if (quality.endsWith("p")) {
                            // For example, "1080p" becomes 1080; a value like "hd" is logged and
                            // leaves quality unset, and the entry is still added.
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
                videoEntry.headers = headers;
                String refererList;
                if (TextUtils.isEmpty(possibleRefererList)) {
                    refererList = "";
                }
                else {
                    refererList = possibleRefererList;
                }
                // The page-wide referer list is assigned inside the loop, so it stays unset unless
                // at least one list element is a JSON object.
                info.possibleRefererList = refererList;
                info.videoUrls.add(videoEntry);
            }
        }
        final JSONArray optJSONArray2 = videoInfoObj.optJSONArray("audio_url_list");
        if (optJSONArray2 != null) {
            for (int j2 = 0; j2 < optJSONArray2.length(); ++j2) {
                final ProgressEvent.VideoInfo videoInfo = new ProgressEvent.VideoInfo();
                final JSONObject optJSONObject2 = optJSONArray2.optJSONObject(j2);
                if (optJSONObject2 != null) {
                    final String audioGroupId = optJSONObject2.optString("group_id");
                    optJSONObject2.optString("name");
                    videoInfo.url = optJSONObject2.optString("url");
                    // Audio entries without a group_id are skipped, because the group id is the
                    // map key.
                    if (TextUtils.isEmpty(audioGroupId)) {
                        continue;
                    }
                    info.audioUrls.put(audioGroupId, videoInfo);
                }
            }
        }
        // This is posted to the main thread only for a non-empty page URL.
        if (!TextUtils.isEmpty(info.pageUrl)) {
            MainThreadRunner.post(new com.vungle.ads.internal.a_2(info, 3));
        }
        // The result reaches the listener only when at least one video entry was parsed and a
        // listener is set.
        if (info.videoUrls.isEmpty()) {
            WebMediaDetector.logger.info(bridge.tag + " No video url list");
        }
        else {
            final String tag = bridge.tag;
            LogHelper.logWithText(StringHelper.builderOf(tag, " Video Url Data Fetched. Size: ").append(info.videoUrls.size()).append(", page url:"), info.pageUrl, WebMediaDetector.logger);
            // The listener is read here on the current thread; the dispatch itself runs later on
            // the main thread.
            if (bridge.detector.listener != null) {
                MainThreadRunner.post(new TaskDispatcher2(27, bridge, info));
            }
        }
    }
}
