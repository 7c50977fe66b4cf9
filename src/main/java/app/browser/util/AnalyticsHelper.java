/*
 * Builds analytics events and sends them through Analytics.getInstance().trackEvent, each with a
 * small map of string parameters, and supplies helper values for them. getDetectTrackName scans
 * the remote "DetectTrack" config array and returns the name of the first entry whose regex
 * matches the whole URL. Each send method maps a caller's mode, flag or source code to fixed event
 * parameters. The two default-browser methods share trackSourceEvent and differ only in the event
 * name. The lazily created singleton has no instance state; every method is static.
 */
package app.browser.util;

import app.script.JsVersionProvider;
import app.ui.CallbackAdapter;
import app.file2.AppUtils;
import app.file2.UrlUtils;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;
import app.remoteconfig.ConfigArray;
import app.remoteconfig.ConfigObject;
import app.remoteconfig.RemoteConfigManager2;
import analytics.Analytics;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 * app埋点统计事件
 */
public final class AnalyticsHelper {

    public static final Logger2 log = Logger2.forClass(AnalyticsHelper.class);

    /**
     * Volatile so that, with the double-checked locking in getInstance, other threads see a fully
     * constructed object.
     */
    public static volatile AnalyticsHelper instance;

    /**
     * 按远程配置中的规则匹配 url，返回匹配到的名称
     */
    public static String getDetectTrackName(String url) {
        // A null or empty URL returns null before remote config is read.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        RemoteConfigManager2 manager = RemoteConfigManager2.getInstance();
        // The key is built from the "app" namespace and "DetectTrack". When no array is
        // configured, nothing can match and the method falls through to return null.
        ConfigArray trackArray = manager.getConfigArray(manager.getConfigKey("app", "DetectTrack"));
        if (trackArray != null) {
            JSONArray jsonArray = trackArray.jsonArray;
            int length = jsonArray.length();
            // Entries are tried in array order, so the first matching pattern decides the name.
            for (int i = 0; i < length; i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                ConfigObject item;
                // Array elements that are not JSON objects are skipped, and the scan continues.
                if (object == null) {
                    continue;
                } else {
                    item = new ConfigObject(object, trackArray.configSource);
                }
                String name = item.getString("name", null);
                String pattern = item.getString("pattern", null);
                if (name != null && pattern != null) {
                    log.debug("name = " + name + ", pattern = " + pattern);
                }
                // An entry that has a pattern but no name can still match, and then returns null,
                // the same result as no match at all.
                if (pattern != null) {
                    try {
                        // Pattern.matches needs the whole URL to match, not a substring: the
                        // pattern "abc" does not match "abcd", while "abc.*" does.
                        boolean matches = Pattern.matches(pattern, url);
                        log.debug("isMatch pattern: " + matches);
                        if (matches) {
                            return name;
                        }
                    } catch (PatternSyntaxException e) {
                        // A malformed pattern from config is logged. Only that entry is skipped;
                        // later entries are still tried.
                        log.error(null, e);
                    }
                }
            }
        }
        return null;
    }

    public static String getVersionCode() {
        Context context = MainThreadRunner.applicationContext;
        // The application context must already be set in MainThreadRunner, because getPackageName
        // is called on it directly.
        AppUtils.VersionInfo versionInfo = AppUtils.getAppVersionInfo(context, context.getPackageName());
        // When no version info comes back, the string "0" is returned instead of null.
        return versionInfo != null ? String.valueOf(versionInfo.versionCode) : String.valueOf(0);
    }

    public static String getCachedId() {
        String id = JsVersionProvider.getVersion();
        // A null or empty version from JsVersionProvider is turned into "".
        return TextUtils.isEmpty(id) ? "" : JsVersionProvider.getVersion();
    }

    public static String getCachedIdOrEmpty(String empty) {
        String id = JsVersionProvider.getVersionFor(empty);
        // Same as getCachedId, but for the version that JsVersionProvider keys by the given
        // argument.
        return TextUtils.isEmpty(id) ? "" : JsVersionProvider.getVersionFor(empty);
    }

    public static AnalyticsHelper getInstance() {
        if (instance == null) {
            synchronized (AnalyticsHelper.class) {
                // The second check, made under the class lock, stops two threads that both saw
                // null from creating two instances.
                if (instance == null) {
                    instance = new AnalyticsHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 统计按钮/图标点击事件
     */

    public static void sendButtonClickEvent(int source) {
        // Only mapped codes 0 and 1 produce an event; any other mapped value sends nothing. Mapped
        // 0 is reported as source "2", and mapped 1 as source "1".
        int fixSource = CallbackAdapter.mapTypeCode(source);
        if (fixSource == 0) {
            Analytics analytics = Analytics.getInstance();
            HashMap<String, String> params = new HashMap<>();
            params.put("source", String.valueOf(2));
            analytics.trackEvent("js_button_click", params);
        } else if (fixSource == 1) {
            Analytics analytics = Analytics.getInstance();
            HashMap<String, String> params = new HashMap<>();
            params.put("source", String.valueOf(1));
            analytics.trackEvent("js_button_click", params);
        }
    }

    /**
     * 播放视频的统计事件
     *
     * @param uriString 视频的播放路径，可能是本地路径，也可能是网络地址
     */
    public static void sendPlayVideoEvent(String uriString, boolean local) {
        // The local flag alone picks "local" or "online". The URI's scheme is not inspected.
        String source = local ? "local" : "online";
        // sample is "1" only when the URI equals the bundled guide video asset path exactly. Any
        // other value, including null, gives "0".
        String sample = "file:///android_asset/guide/assets/guide.mov".equals(uriString) ? String.valueOf(1) : String.valueOf(0);
        HashMap<String, String> params = new HashMap<>();
        params.put("source", source);
        params.put("sample", sample);
        Analytics.getInstance().trackEvent("play_video", params);
    }

    /**
     * Shared by the default-browser events: it sends eventName with a single key/value parameter.
     */
    private static void trackSourceEvent(String key, String value, Analytics analytics, String eventName) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key, value);
        analytics.trackEvent(eventName, params);
    }

    public static void sendDefaultBrowserShowEvent(String mode) {
        // A switch on a String throws NullPointerException for a null mode, and unknown modes send
        // nothing. Some modes are renamed on the way: "auto_prompt" is reported as "back_home",
        // "first_open" as "first_enter" and "download_hd_videos" as "download".
        switch (mode) {
            case "accelerate":
                trackSourceEvent(
                        "source",
                        "accelerate",
                        Analytics.getInstance(),
                        "set_default_browser_show"
                );
                break;
            case "auto_prompt":
                trackSourceEvent(
                        "source",
                        "back_home",
                        Analytics.getInstance(),
                        "set_default_browser_show"
                );
                break;
            case "setting":
                trackSourceEvent(
                        "source",
                        "setting",
                        Analytics.getInstance(),
                        "set_default_browser_show"
                );
                break;
            case "first_open":
                trackSourceEvent(
                        "source",
                        "first_enter",
                        Analytics.getInstance(),
                        "set_default_browser_show"
                );
                break;
            case "download_hd_videos":
                trackSourceEvent(
                        "source",
                        "download",
                        Analytics.getInstance(),
                        "set_default_browser_show"
                );
                break;
            default:
                break;
        }
    }

    public static void sendDefaultBrowserSuccessEvent(String mode) {
        // Uses the same mode-to-source mapping as sendDefaultBrowserShowEvent, under the success
        // event name. Keep the two switches in step when adding a mode.
        switch (mode) {
            case "accelerate":
                trackSourceEvent(
                        "source",
                        "accelerate",
                        Analytics.getInstance(),
                        "set_default_browser_success"
                );
                break;
            case "auto_prompt":
                trackSourceEvent(
                        "source",
                        "back_home",
                        Analytics.getInstance(),
                        "set_default_browser_success"
                );
                break;
            case "setting":
                trackSourceEvent(
                        "source",
                        "setting",
                        Analytics.getInstance(),
                        "set_default_browser_success"
                );
                break;
            case "first_open":
                trackSourceEvent(
                        "source",
                        "first_enter",
                        Analytics.getInstance(),
                        "set_default_browser_success"
                );
                break;
            case "download_hd_videos":
                trackSourceEvent(
                        "source",
                        "download",
                        Analytics.getInstance(),
                        "set_default_browser_success"
                );
                break;
            default:
                break;
        }
    }

    public static void sendDownloadVideoStartEvent(
            int quality, int source, String webUrl, String webUrlHost, String durationInterval
    ) {
        log.debug("startDownloadVideo. web_url = " + webUrl
                + ". host = " + webUrlHost
                + ". quality = " + quality
                + ". source = " + source
                + ". duration_interval = " + durationInterval
        );
        // A URL ending with the bundled guide page sends only navigation_download_start, with no
        // parameters, instead of the full download event.
        if ((webUrl != null) && webUrl.endsWith("file:///android_asset/guide/index.html")) {
            log.debug("startNavigationTryDownload");
            Analytics.getInstance().trackEvent("navigation_download_start", null);
            log.debug("navigationUrl. Needn't send event");
        } else {
            Analytics analytics = Analytics.getInstance();
            HashMap<String, String> params = new HashMap<>();
            // The nullable URL, host and interval are passed through UrlUtils.valueOrDefault with
            // "" as the fallback.
            params.put("web_url", UrlUtils.valueOrDefault(webUrl, ""));
            params.put("web_url_host", UrlUtils.valueOrDefault(webUrlHost, ""));
            params.put("interval", UrlUtils.valueOrDefault(durationInterval, ""));
            // Quality and source are sent as decimal strings; for example, quality 720 becomes
            // "720".
            params.put("quality", String.valueOf(quality));
            params.put("", AppUtils.isMobileNetworkConnected(MainThreadRunner.applicationContext) ? "yes" : "");
            params.put("source", String.valueOf(source));
            analytics.trackEvent("download_video_start_v2", params);
        }
    }
}
