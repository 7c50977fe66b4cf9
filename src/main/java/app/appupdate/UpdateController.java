/*
 * Holds the app's update state as a singleton: the current version counts, a cache path resolver
 * and the latest version info parsed from remote config. loadLatestVersionInfo builds that info
 * and preloads its title image. hasNewVersion and isSkippable compare it with the installed
 * version code, and like the dialog handlers they first require isInitialized. The context, counts
 * and resolver are not assigned here and must be set before any check can return true.
 */
package app.appupdate;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.welvelix.common.appupdate.model.LatestVersionInfo;

import app.lifecycle2.Logger2;
import app.lifecycle2.PreferencesHelper;
import app.logging.LogUtils;
import app.remoteconfig.AppSettings;
import app.remoteconfig.ConfigValue;
import app.remoteconfig.JsonConfig;
import app.remoteconfig.KeySource;
import app.remoteconfig.RemoteConfig;
import app.util.resource.ResourceCloser;
import model.Counts;
import app.file2.UrlUtils;
import app.file2.FileUtils;
import app.util.LocaleUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import org.json.JSONArray;

public final class UpdateController {
    public static final Logger2 log = new Logger2("UpdateController");
    public static volatile UpdateController sInstance;
    public Context context;
    /**
     * counts.first is the installed version code used in every comparison.
     */
    public Counts counts;
    public final PreferencesHelper preferences = new PreferencesHelper("UpdateController");
    public CacheFileResolver cacheFileResolver;
    public LatestVersionInfo latestVersionInfo;

    /**
     * Returns null when the key is absent, otherwise one string per element. An empty JSON array
     * gives an empty, non-null array, which still stops the locale fallback in
     * loadLatestVersionInfo.
     */
    public static String[] readStringArray(JsonConfig jsonConfig, String str) {
        ConfigValue value = jsonConfig.getValue(str);
        if (value == null) {
            return null;
        }
        JSONArray jSONArray = value.array;
        String[] strArr = new String[jSONArray.length()];
        for (int i = 0; i < jSONArray.length(); i++) {
            strArr[i] = value.getString(i);
        }
        return strArr;
    }

    public static UpdateController getInstance() {
        if (sInstance == null) {
            synchronized (UpdateController.class) {
                if (sInstance == null) {
                    sInstance = new UpdateController();
                }
            }
        }
        return sInstance;
    }

    public final boolean hasNewVersion() {
        if (!isInitialized()) {
            return false;
        }
        int i = this.counts.first;
        StringBuilder builder = ResourceCloser.buildString(i, "check hasNewVersion, currentVersionCode: ", ", versionCode in remote config: ");
        app.logging.LogHelper.appendAndLog(builder, this.latestVersionInfo.versionCode, log);
        // An update needs a remote code strictly above the current one and a device SDK level at
        // or above the configured minimum. For example, current 120, remote 125 and minimum 26
        // returns false on SDK 24 and true on SDK 30.
        if (this.latestVersionInfo.versionCode <= i) {
            log.info("No new version, latest version code: " + this.latestVersionInfo.versionCode + ", current version code:" + i);
            return false;
        }
        int i2 = Build.VERSION.SDK_INT;
        if (i2 < this.latestVersionInfo.minAndroidVersionCode) {
            LogUtils.logAppended(new StringBuilder("Current support min android version code is ").append(this.latestVersionInfo.minAndroidVersionCode).append(", current is ").append(i2), ", skip showing update.", log);
            return false;
        }
        return true;
    }

    public final boolean isSkippable() {
        // A minimum of 0 or less means no version may skip. Otherwise the current version must be
        // at or above the minimum: with minimum 100, current 120 can skip and 90 cannot.
        if (!isInitialized() || this.latestVersionInfo.minSkippableVersionCode <= 0) {
            return false;
        }
        int i = this.counts.first;
        app.logging.LogHelper.appendAndLog(ResourceCloser.buildString(i, "versionCode: ", ", minSkippableVersionCode: "), this.latestVersionInfo.minSkippableVersionCode, log);
        return i >= this.latestVersionInfo.minSkippableVersionCode;
    }

    /** Reads the update settings from remote config and preloads the update dialog's title image. */
    public final void loadLatestVersionInfo() {
        // A config that is not ready is only logged; the read still goes ahead with whatever the
        // config holds.
        if (!AppSettings.getRemoteConfig().ready) {
            log.error("Failed to getLatestVersion. Remote Config is not ready.", null);
        }
        RemoteConfig remoteConfig = AppSettings.getRemoteConfig();
        KeySource keySource = new KeySource();
        keySource.key = "com_AppUpdateNotify";
        JsonConfig jsonConfig = remoteConfig.getJsonConfig(keySource);
        Logger2 logger = log;
        String data = String.valueOf(jsonConfig);
        logger.info("Remote config update data: " + data + ", key:com_AppUpdateNotify");
        // Without config data, latestVersionInfo keeps its previous value, which may be null.
        if (jsonConfig == null) {
            logger.info("No app update from remote config");
        } else {
            LatestVersionInfo info = new LatestVersionInfo();
            info.autoPopupEnabled = jsonConfig.getBoolean("AutoPopupEnabled", false);
            info.autoUpdateEnabled = jsonConfig.getBoolean("AutoUpdateEnabled", false);
            info.versionCode = jsonConfig.reader.getLong(jsonConfig.data, "LatestVersionCode", 0L);
            info.versionName = jsonConfig.getString("LatestVersionName", null);
            info.minAndroidVersionCode = jsonConfig.reader.getLong(jsonConfig.data, "MinAndroidVersionCode", 0L);
            info.backKeyExitEnabled = jsonConfig.getBoolean("BackKeyExitEnabled", false);
            Locale locale = LocaleUtils.getLocale();
            // Descriptions fall back from language plus country to language alone to the plain
            // key: for an en-US locale, Description_en_US, then Description_en, then Description.
            // A null locale goes straight to Description.
            if (locale != null && (info.descriptions = readStringArray(jsonConfig,
                    "Description_" + locale.getLanguage().toLowerCase() + "_" + locale.getCountry().toUpperCase()))
                    == null) {
                info.descriptions = readStringArray(jsonConfig, "Description_" + locale.getLanguage().toLowerCase());
            }
            if (info.descriptions == null) {
                info.descriptions = readStringArray(jsonConfig, "Description");
            }
            String[] descriptions = info.descriptions;
            if (descriptions != null && descriptions.length > 0) {
                for (int i = 0; i < info.descriptions.length; i++) {
                    info.descriptions[i] = info.descriptions[i].trim();
                }
            }
            String updateMode = jsonConfig.getString("UpdateMode", null);
            // OpenUrl maps to 1 and InAppUpdate to 2, ignoring case; a missing or unknown mode
            // also becomes 1.
            if ("OpenUrl".equalsIgnoreCase(updateMode)) {
                info.updateMode = 1;
            } else if ("InAppUpdate".equalsIgnoreCase(updateMode)) {
                info.updateMode = 2;
            } else {
                info.updateMode = 1;
            }
            info.openUrl = jsonConfig.getString("OpenUrl", null);
            info.minSkippableVersionCode = jsonConfig.reader.getInt(jsonConfig.data, "MinSkippableVersionCode", 0);
            info.forceUpdateEnabled = jsonConfig.getBoolean("ForceUpdateEnabled", false);
            info.imageUrl = jsonConfig.getString("ImageUrl", null);
            info.frequencyMode = jsonConfig.getString("FrequencyMode", "Daily");
            info.inAppUpdateForegroundEnabled = jsonConfig.getBoolean("InAppUpdateForegroundEnabled", false);
            // Titles use the same locale fallback as descriptions and end at Title, which may also
            // be null.
            if (locale != null && (info.title = jsonConfig.getString("Title_" + locale.getLanguage().toLowerCase() + "_"
                    + locale.getCountry().toUpperCase(), null)) == null) {
                info.title = jsonConfig.getString("Title_" + locale.getLanguage().toLowerCase(), null);
            }
            if (info.title == null) {
                info.title = jsonConfig.getString("Title", null);
            }
            this.latestVersionInfo = info;
            log.info("Latest version info: " + this.latestVersionInfo);
        }
        logger.info("preloadTitleImage");
        // hasNewVersion also fails on missing setup or missing info, so the preload runs only for
        // a pending update that has an image URL.
        if (!hasNewVersion()) {
            logger.info("Has no new version, skip preloadTitleImage");
            return;
        }
        if (TextUtils.isEmpty(this.latestVersionInfo.imageUrl)) {
            logger.info("LatestVersionInfo.imageUrl is null");
            return;
        }
        CacheFileResolver resolver = this.cacheFileResolver;
        String imageUrl = this.latestVersionInfo.imageUrl;
        logger.info("preloadImage, url:" + imageUrl);
        String path = resolver.resolvePath(imageUrl);
        File file = new File(path);
        // The image is fetched on a new thread only when its cache file is absent, so a cached
        // image is reused on later loads.
        if (!file.exists()) {
            new Thread(new com.applovin.impl.sdk.utils.UpdateImagePreloader(1, imageUrl, file)).start();
        }
    }

    public final boolean isInitialized() {
        // Missing setup is logged as an error and missing version info only as info; both return
        // false.
        if (this.context == null || this.cacheFileResolver == null || this.counts == null) {
            log.error("Not init, return false for checkUpdate", null);
            return false;
        } else if (this.latestVersionInfo != null) {
            return true;
        } else {
            log.info("LatestVersionInfo is null, please make sure set latest version info on remote config");
            return false;
        }
    }

    /**
     * Maps an image URL to a file in the app's cache directory; it reads the outer controller's
     * context, which must be set.
     */
    public final class CacheFileResolver {
        /**
         * The URL's SHA-256 names the file, with MD5 used when that hash fails.
         * getExternalCacheDir can return null, in which case the internal cache directory is
         * used.
         */
        public final String resolvePath(String str) {
            String str2;
            try {
                str2 = UrlUtils.sha256(str);
            } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
                str2 = FileUtils.md5(str);
            }
            File dir = UpdateController.this.context.getExternalCacheDir();
            if (dir == null) {
                dir = UpdateController.this.context.getCacheDir();
            }
            return dir + "/" + str2;
        }
    }
}
