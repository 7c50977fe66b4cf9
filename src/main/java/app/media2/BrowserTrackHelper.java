/*
 * Names URL categories by matching URLs against the remote "DetectTrack" pattern list, supplies
 * version strings for event payloads, and sends analytics events through EventTracker. Most event
 * methods turn a caller's code or source string into a fixed "source" value before tracking. They
 * send nothing when the input matches no known case. The helpers are static and share no state
 * apart from the lazily created singleton.
 */
package app.media2;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics.EventTracker;
import app.ui.CallbackAdapter;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.remoteconfig.AppSettings;
import app.remoteconfig.ConfigValue;
import app.remoteconfig.JsonConfig;
import app.script.JsVersionProvider;
import app.file2.UrlUtils;
import app.util.SystemUtils;

import java.util.HashMap;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class BrowserTrackHelper {

    public static final Logger2 logger = Logger2.getLogger(BrowserTrackHelper.class);
    /**
     * Same Logger2 instance as logger, under a second name.
     */
    public static final Logger2 LOG = logger;

    @Nullable
    public static String matchDetectTrackPattern(String value) {
        // Null or empty input returns null without reading remote config.
        if (!TextUtils.isEmpty(value)) {
            AppSettings appSettings = AppSettings.getInstance();
            ConfigValue configs = appSettings.getConfigValue(appSettings.getConfigKey(
                    "app",
                    "DetectTrack"
            ));
            // Missing config also falls through to null.
            if (configs != null) {
                int count = configs.array.length();
                for (int i = 0; i < count; i++) {
                    JsonConfig item = configs.getJsonConfig(i);
                    // Null entries are skipped, so one bad element does not stop the scan.
                    if (item == null) {
                        continue;
                    }
                    final String name = item.getString("name", null);
                    final String pattern = item.getString("pattern", null);
                    if (name != null && pattern != null) {
                        logger.log("name = " + name + ", pattern = " + pattern);
                    }
                    // Entries without a pattern cannot match and are skipped.
                    if (pattern != null) {
                        try {
                            // The pattern is compiled again on every call, for every entry.
                            boolean isMatch = Pattern.matches(pattern, value);
                            logger.log("isMatch pattern: " + isMatch);
                            if (isMatch) {
                                return name;
                            }
                        } catch (PatternSyntaxException e) {
                            // An invalid regex is logged and only that entry is skipped, so the
                            // remaining patterns are still tried.
                            logger.error(null, e);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reads the package's own version code through SystemUtils; when no version info comes back
     * the result is "0" rather than null.
     */
    @NonNull
    public static String getVersionCodeString() {
        Context context = MainThreadHandler.appContext;
        SystemUtils.PackageVersion version
                = SystemUtils.getPackageVersion(context, context.getPackageName());
        return version != null ? String.valueOf(version.versionCode) : String.valueOf(0);
    }

    /**
     * Turns a null or empty version into "" so callers always get a non-null string; the provider
     * is queried twice.
     */
    @NonNull
    public static String getSafeIdOrEmpty() {
        if (TextUtils.isEmpty(JsVersionProvider.getVersion())) {
            return "";
        }
        return JsVersionProvider.getVersion();
    }

    /**
     * Same as getSafeIdOrEmpty, but for the version tied to s.
     */
    @NonNull
    public static String getSafeIdOrEmptyFor(String s) {
        if (TextUtils.isEmpty(JsVersionProvider.getVersionFor(s))) {
            return "";
        }

        return JsVersionProvider.getVersionFor(s);
    }


    /** The name of the DetectTrack pattern that the URL matches, or null: matchDetectTrackPattern. */
    @Nullable
    public static String getUrlCategory(String url) {
        return matchDetectTrackPattern(url);
    }

    /** The common script version, or "": getSafeIdOrEmpty. */
    @NonNull
    public static String getCommonJsVersion() {
        return getSafeIdOrEmpty();
    }

    /** The script version for the URL's host, or "": getSafeIdOrEmptyFor. */
    @NonNull
    public static String getHostJsVersion(String url) {
        return getSafeIdOrEmptyFor(url);
    }

    /** The app's version code as text: getVersionCodeString. */
    @NonNull
    public static String getAppVersionCode() {
        return getVersionCodeString();
    }

    /**
     * The volatile field and the second null check inside the lock let concurrent first callers
     * create only one instance. The field is public, so other code can still replace it.
     */
    public static volatile BrowserTrackHelper INSTANCE;
    public static BrowserTrackHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (BrowserTrackHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BrowserTrackHelper();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Only codes 0 and 1 from mapTypeCode send a "js_button_click" event, and they map crosswise:
     * 0 is sent as source "2" and 1 as source "1". Any other code sends nothing.
     */
    public static void sendDownloadButtonClickEvent(int id) {
        int source = CallbackAdapter.mapTypeCode(id);

        if (source == 0) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("source", String.valueOf(2));
            EventTracker.getInstance().trackEvent("js_button_click", map);
        } else if (source == 1) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("source", String.valueOf(1));
            EventTracker.getInstance().trackEvent("js_button_click", map);
        }
    }

    public static void sendPlayVideoEvent(String mJsVideoPlayUrl, boolean mAdEverShown) {
        // Despite its name, this holds "local" when an ad was ever shown and "online" otherwise.
        String jsVideoPlayUrl = mAdEverShown ? "local" : "online";
        // sample is "1" only for an empty URL; any other value, null included, gives "0".
        String sample = "".equals(mJsVideoPlayUrl) ? String.valueOf(1) : String.valueOf(0);
        EventTracker.getInstance().trackEvent("play_video",
                com.ralnevan.insight.e.a.c_2.a("source", jsVideoPlayUrl, "sample", sample));

    }

    /**
     * Sends "set_default_browser_show" with the source renamed for analytics: "first_open" becomes
     * "first_enter", "auto_prompt" becomes "back_home" and "download_hd_videos" becomes
     * "download". "setting" and "accelerate" pass through unchanged. Unknown sources send nothing,
     * and a null source throws NullPointerException from the string switch.
     */
    public static void sendSetDefaultBrowserShowEvent(String source) {
        switch (source) {
            case "setting": {
                com.applovin.impl.mediation.ads.h_2.b("source", "setting", EventTracker.getInstance(), "set_default_browser_show");
                break;
            }
            case "accelerate": {
                com.applovin.impl.mediation.ads.h_2.b("source", "accelerate", EventTracker.getInstance(), "set_default_browser_show");
                break;
            }
            case "first_open": {
                com.applovin.impl.mediation.ads.h_2.b("source", "first_enter", EventTracker.getInstance(), "set_default_browser_show");
                break;
            }
            case "auto_prompt": {
                com.applovin.impl.mediation.ads.h_2.b("source", "back_home", EventTracker.getInstance(), "set_default_browser_show");
                break;
            }
            case "download_hd_videos": {
                com.applovin.impl.mediation.ads.h_2.b("source", "download", EventTracker.getInstance(), "set_default_browser_show");
                break;
            }

            default:
                break;
        }
    }

    /**
     * Uses the same source mapping as sendSetDefaultBrowserShowEvent, but for the
     * "set_default_browser_success" event.
     */
    public static void sendSetDefaultBrowserSuccessEvent(String source) {
        switch (source) {
            case "setting": {
                com.applovin.impl.mediation.ads.h_2.b("source", "setting", EventTracker.getInstance(), "set_default_browser_success");
                break;
            }
            case "accelerate": {
                com.applovin.impl.mediation.ads.h_2.b("source", "accelerate", EventTracker.getInstance(), "set_default_browser_success");
                break;
            }
            case "first_open": {
                com.applovin.impl.mediation.ads.h_2.b("source", "first_enter", EventTracker.getInstance(), "set_default_browser_success");
                break;
            }
            case "auto_prompt": {
                com.applovin.impl.mediation.ads.h_2.b("source", "back_home", EventTracker.getInstance(), "set_default_browser_success");
                break;
            }
            case "download_hd_videos": {
                com.applovin.impl.mediation.ads.h_2.b("source", "download", EventTracker.getInstance(), "set_default_browser_success");
                break;
            }
            default:
                break;
        }
    }

    public static void sendStartDownloadVideoEvent(int quality, int source, String webUrl, String webUrlHost, String durationInterval) {
        logger.log("startDownloadVideo. web_url = " + webUrl + ". host = " + webUrlHost +
                ". quality = " + quality + ". source = " + source + ". duration_interval = " + durationInterval);
        // Downloads started from the bundled guide page count as navigation downloads. Only
        // "navigation_download_start" is sent, with no parameters, and the v2 event is skipped.
        if (webUrl != null && webUrl.endsWith("file:///android_asset/guide/index.html")) {
            logger.log("startNavigationTryDownload");
            EventTracker.getInstance().trackEvent("navigation_download_start", null);
            logger.log("navigationUrl. Needn't send event");
        } else {
            HashMap<String, Object> map = new HashMap<>();
            // Null URL, host and interval values are sent as "" through valueOrDefault, so every
            // key is present.
            map.put("web_url", UrlUtils.valueOrDefault(webUrl, ""));
            map.put("web_url_host", UrlUtils.valueOrDefault(webUrlHost, ""));
            map.put("interval", UrlUtils.valueOrDefault(durationInterval, ""));
            // Numeric codes are sent as strings; for example, quality 2 becomes "2".
            map.put("quality", String.valueOf(quality));
            map.put("", SystemUtils.isVpnConnected(MainThreadHandler.appContext) ? "yes" : "");
            map.put("source", String.valueOf(source));
            EventTracker.getInstance().trackEvent("download_video_start_v2", map);
        }
    }
}
