/*
 * Builds a VideoEntry from one JSON object reported by the page script and hands it to the main
 * thread. run fills the page, thumbnail, title, cookie and header fields. It turns video_url_list
 * into VideoItems and audio_url_list into AudioEntries keyed by group id. The entry is posted once
 * when a page URL is present, and posted again to the bridge only if it has video items and the
 * detector has a listener.
 */
package app.detect;

import android.text.TextUtils;

import com.applovin.impl.sdk.o0_2;
import com.applovin.impl.sdk.p0_2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.lifecycle2.MainThreadHandler;
import app.logging.LogUtils;
import app.mediainfo.VideoEntry;
import app.mediainfo.VideoEntry.AudioEntry;
import app.mediainfo.VideoEntry.VideoItem;
import watermark.WatermarkType;
import text.StringBuilderUtils;

public final class VideoInfoTask implements Runnable {
    public final JSONObject json;
    public final String pageUrl;
    public final String defaultTitle;
    public final String userAgent, cookie;
    public final WebMediaDetector.VideoJsBridge source;

    public VideoInfoTask(WebMediaDetector.VideoJsBridge source, JSONObject json, String pageUrl, String defaultTitle, String userAgent, String cookie) {
        this.source = source;
        this.json = json;
        this.pageUrl = pageUrl;
        this.defaultTitle = defaultTitle;
        this.userAgent = userAgent;
        this.cookie = cookie;
    }

    @Override
    public void run() {
        WebMediaDetector.VideoJsBridge source = this.source;
        final String tag = source.tag;
        JSONObject json = this.json;

        VideoEntry entry = new VideoEntry();
        entry.pageUrl = this.pageUrl;
        String thumbnailUrl = json.optString("thumbnail_url");
        // Inline data: URIs are dropped, so only fetchable thumbnail URLs are stored.
        if (!TextUtils.isEmpty(thumbnailUrl) && !thumbnailUrl.startsWith("data:")) {
            entry.thumbnailUrl = thumbnailUrl;
        }
        String headers = json.optString("headers");
        String possibleRefererList = json.optString("possible_referer_list");
        String groupId = json.optString("group_id");
        if (!TextUtils.isEmpty(groupId)) {
            // The group id string is reduced to its hashCode, so equal strings give equal ids. An
            // empty id leaves groupId at its default.
            entry.groupId = groupId.hashCode();
        }
        app.logging.LogHelper.appendAndLog(new StringBuilder("group id:"), entry.groupId, WebMediaDetector.logger);
        entry.groupM3u8Url = json.optString("group_m3u8_url");
        entry.title = json.optString("title");
        // The title falls back from title to name, then to the default title given to the
        // constructor.
        if (TextUtils.isEmpty(entry.title)) {
            entry.title = json.optString("name");
        }
        if (TextUtils.isEmpty(entry.title)) {
            entry.title = defaultTitle;
        }
        // The cookie is attached only when a page URL is present.
        if (entry.pageUrl != null) {
            entry.cookie = cookie;
        }
        entry.userAgent = userAgent;

        entry.duration = json.optString("video_duration");
        entry.videoItems = new ArrayList<>();
        JSONArray videoUrlList = json.optJSONArray("video_url_list");
        if (videoUrlList != null) {
            for (int i = 0; i < videoUrlList.length(); i++) {
                VideoItem item = new VideoItem();
                JSONObject videoObject = videoUrlList.optJSONObject(i);
                if (videoObject == null) {
                    continue;
                }
                item.url = videoObject.optString("video_url");
                if (TextUtils.isEmpty(item.url)) {
                    // When video_url is empty, m3u8_url is used if the key exists and the item is
                    // flagged as m3u8. If neither key is set, the url stays empty but the item is
                    // still added.
                    if (videoObject.has("m3u8_url")) {
                        item.url = videoObject.optString("m3u8_url");
                        item.m3u8 = true;
                    }
                }
                if (videoObject.has("audio_id")) {
                    item.audioId = videoObject.optString("audio_id");
                }
                item.format = videoObject.optString("format");
                String quality = videoObject.optString("quality");
                // The watermark type is set only when no_watermark is present. Otherwise the item
                // keeps its default.
                if (videoObject.has("no_watermark")) {
                    item.watermark = videoObject.optBoolean("no_watermark", false)
                            ? WatermarkType.NoWatermark
                            : WatermarkType.WithWatermark;
                }
                if (!TextUtils.isEmpty(quality)) {
                    try {
                        // A trailing p is accepted: "720p" is cut at its last p to "720" and
                        // parsed as 720, while "1080" parses directly. Anything else, such as
                        // "hd", is logged and quality is left unset.
                        if (quality.endsWith("p")) {
                            item.quality = Integer.parseInt(quality.substring(0, quality.lastIndexOf("p")));
                        } else {
                            item.quality = Integer.parseInt(quality);
                        }
                    } catch (NumberFormatException e) {
                        WebMediaDetector.logger.error(null, e);
                    }
                }
                videoObject.optBoolean("preferred");
                item.headers = headers;
                // The referer is stored on the entry once per item. It is therefore only written
                // when at least one video object exists, and becomes "" when possible_referer_list
                // is empty.
                entry.referer = TextUtils.isEmpty(possibleRefererList) ? "" : possibleRefererList;
                entry.videoItems.add(item);
            }
        }

        JSONArray audioUrlList = json.optJSONArray("audio_url_list");
        if (audioUrlList != null) {
            for (int i = 0; i < audioUrlList.length(); i++) {
                AudioEntry item = new AudioEntry();
                JSONObject videoObject = audioUrlList.optJSONObject(i);
                if (videoObject == null) {
                    continue;
                }
                String groupID = videoObject.optString("group_id");
                videoObject.optString("name");
                item.url = videoObject.optString("url");

                // Audio entries without a group id are dropped. A repeated id replaces the earlier
                // entry in the map.
                if (!TextUtils.isEmpty(groupID)) {
                    entry.audioEntries.put(groupID, item);
                }
            }
        }

        // This post happens whenever the page URL is non-empty, even if no video items were found.
        if (!TextUtils.isEmpty(entry.pageUrl)) {
            MainThreadHandler.post(new o0_2(entry, 3));
        }

        if (!entry.videoItems.isEmpty()) {
            LogUtils.appendAndLog(StringBuilderUtils.newBuilder(tag, " Video Url Data Fetched. Size: ").append(entry.videoItems.size()).append(", page url:"), entry.pageUrl,
                    WebMediaDetector.logger);
            // The listener is checked here on the worker thread. The posted task receives the
            // bridge and the entry, not the listener.
            if (source.detector.listener != null) {
                MainThreadHandler.post(new p0_2(2, source, entry));
            }
        } else {
            WebMediaDetector.logger.warn(tag + " No video url list");
        }
    }
}
