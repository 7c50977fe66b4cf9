/*
 * Keeps the app's update state in a lazily created singleton and turns the remote config entry
 * named by config.message into a LatestVersionInfo. fetchLatestVersion parses that entry, picks
 * the title and descriptions by the current locale and stores the result. It then starts a
 * background download of the title image when a newer version exists and the image is not yet
 * cached. hasNewVersion and isVersionSkippable both depend on isReady, which needs context, cache,
 * config and a parsed version, so a version must have been parsed before either can return true.
 * PreloadCache names cached images by a digest of their URL.
 */
package app.ui;

import app.callback.DispatchHelper;
import app.dispatch4.BackgroundTask;
import app.file2.FileUtils;
import app.util.LocaleUtils;
import app.file2.UrlUtils;
import app.lifecycle2.Logger2;
import app.log2.PrefsHelper;
import app.remoteconfig.ConfigArray;
import app.remoteconfig.ConfigObject;
import app.remoteconfig.RemoteConfigController;
import app.remoteconfig.RemoteConfigManager2;
import ads2.LogUtil;
import app.download6.MessageBuilder;
import app.remoteconfig.KeySource;
import lock.model.CodeInfo;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.welvelix.common.appupdate.model.LatestVersionInfo;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public final class UpdateManager {
    public static final Logger2 logger = new Logger2("UpdateController");
    public static volatile UpdateManager instance;
    public final PrefsHelper updateLogger = new PrefsHelper("UpdateController");
    public Context context;
    public CodeInfo config;
    public PreloadCache cache;
    public LatestVersionInfo latestVersionInfo;

    /**
     * Returns null when the key is absent, otherwise the array's strings in order. For example,
     * ["a","b"] gives {"a","b"}, and an empty array gives a zero-length array.
     */
    public static String[] getStringArray(ConfigObject jsonObject, String key) {
        ConfigArray jsonArray = jsonObject.getArray(key);
        if (jsonArray == null) {
            return null;
        }
        String[] result = new String[jsonArray.array.length()];
        for (int i = 0; i < jsonArray.array.length(); i++) {
            result[i] = jsonArray.getString(i);
        }
        return result;
    }

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the second check inside the lock stops two racing threads from each
     * creating one.
     */
    public static UpdateManager getInstance() {
        if (instance == null) {
            synchronized (UpdateManager.class) {
                if (instance == null) {
                    instance = new UpdateManager();
                }
            }
        }

        return instance;
    }

    public final boolean hasNewVersion() {
        if (!isReady()) {
            return false;
        }

        // The value in config.retryCount is taken as the installed version code.
        int currentVersionCode = config.retryCount;
        // A newer version must also support this device's SDK level. For example, latest 120 over
        // current 118, with minimum 26 on SDK 24, returns false.
        if (latestVersionInfo.versionCode <= currentVersionCode) {
            logger.info("No new version, latest version code: " + latestVersionInfo.versionCode + ", current version code:" + currentVersionCode);
            return false;
        } else if (Build.VERSION.SDK_INT < latestVersionInfo.minAndroidVersionCode) {
            DispatchHelper.appendAndReport(new StringBuilder("Current support min android version code is ").append(latestVersionInfo.minAndroidVersionCode).append(", current is ").append(Build.VERSION.SDK_INT), ", skip showing update.", logger);
            return false;
        } else {
            return true;
        }
    }

    public final boolean isVersionSkippable() {
        logger.info("isVersionSkippable");
        if (!isReady()) {
            return false;
        }

        // A minimum of zero or less turns skipping off.
        if (latestVersionInfo.minSkippableVersionCode <= 0) {
            return false;
        }

        int currentVersionCode = config.retryCount;
        LogUtil.appendAndLog(MessageBuilder.build(currentVersionCode, "versionCode: ", ", minSkippableVersionCode: "), latestVersionInfo.minSkippableVersionCode, logger);
        // For example, a minimum of 100 with current 105 is skippable, but current 99 is not.
        return currentVersionCode >= latestVersionInfo.minSkippableVersionCode;
    }

    public final void fetchLatestVersion() {
        RemoteConfigController remoteConfigManager;
        // When remote config is not ready, that is only logged; the lookup below runs regardless.
        if (!RemoteConfigManager2.getInstance().ready) {
            logger.error("Failed to getLatestVersion. Remote Config is not ready.", null);
        }
        remoteConfigManager = RemoteConfigManager2.getInstance();
        String key = config.message;
        KeySource remoteConfigRequest = new KeySource();
        remoteConfigRequest.key = key;
        ConfigObject jsonObject = remoteConfigManager.getRawJsonObject(remoteConfigRequest);
        DispatchHelper.appendAndReport(new StringBuilder("Remote config update data: ").append(jsonObject).append(", key:"), config.message, logger);
        // A missing entry leaves any earlier latestVersionInfo in place, and the preload below
        // works from that.
        if (jsonObject == null) {
            logger.info("No app update from remote config");
        } else {
            LatestVersionInfo latestVersion = new LatestVersionInfo();
            latestVersion.autoPopupEnabled = jsonObject.getBoolean("AutoPopupEnabled", false);
            latestVersion.autoUpdateEnabled = jsonObject.getBoolean("AutoUpdateEnabled", false);
            latestVersion.versionCode = jsonObject.getLong("LatestVersionCode", 0L);
            latestVersion.versionName = jsonObject.getString("LatestVersionName", null);
            latestVersion.minAndroidVersionCode = jsonObject.getLong("MinAndroidVersionCode", 0L);
            latestVersion.backKeyExitEnabled = jsonObject.getBoolean("BackKeyExitEnabled", false);
            // Descriptions are looked up from most to least specific. For example, language en
            // with country US tries Description_en_US, then Description_en, then Description.
            Locale currentLocale = LocaleUtils.getLocale();
            if (currentLocale != null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Description_");
                stringBuilder.append(currentLocale.getLanguage().toLowerCase());
                stringBuilder.append("_");
                stringBuilder.append(currentLocale.getCountry().toUpperCase());
                latestVersion.descriptions = getStringArray(jsonObject, stringBuilder.toString());
                if (latestVersion.descriptions == null) {
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("Description_");
                    stringBuilder.append(currentLocale.getLanguage().toLowerCase());
                    latestVersion.descriptions = getStringArray(jsonObject, stringBuilder.toString());
                }
            }

            if (latestVersion.descriptions == null) {
                latestVersion.descriptions = getStringArray(jsonObject, "Description");
            }

            // Each description is trimmed in place before the info is stored.
            if ((latestVersion.descriptions != null) && (latestVersion.descriptions.length > 0)) {
                int i = 0;
                while (true) {
                    if (i >= latestVersion.descriptions.length) {
                        break;
                    }
                    latestVersion.descriptions[i] = latestVersion.descriptions[i].trim();
                    i++;
                }
            }

            // Matched case-insensitively: "OpenUrl" gives 1, "InAppUpdate" gives 2, and any other
            // value or a missing key also gives 1.
            String updateModeStr = jsonObject.getString("UpdateMode", null);
            if ("OpenUrl".equalsIgnoreCase(updateModeStr)) {
                latestVersion.updateMode = 1;
            } else if ("InAppUpdate".equalsIgnoreCase(updateModeStr)) {
                latestVersion.updateMode = 2;
            } else {
                latestVersion.updateMode = 1;
            }
            latestVersion.openUrl = jsonObject.getString("OpenUrl", null);
            latestVersion.minSkippableVersionCode = jsonObject.getInt("MinSkippableVersionCode", 0);
            latestVersion.forceUpdateEnabled = jsonObject.getBoolean("ForceUpdateEnabled", false);
            latestVersion.imageUrl = jsonObject.getString("ImageUrl", null);
            // FrequencyMode defaults to Daily when absent.
            latestVersion.frequencyMode = jsonObject.getString("FrequencyMode", "Daily");
            latestVersion.inAppUpdateForegroundEnabled = jsonObject.getBoolean("InAppUpdateForegroundEnabled", false);
            // The title uses the same locale fallback chain as the descriptions, ending at the
            // plain Title key, and may stay null.
            if (currentLocale != null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Title_");
                stringBuilder.append(currentLocale.getLanguage().toLowerCase());
                stringBuilder.append("_");
                stringBuilder.append(currentLocale.getCountry().toUpperCase());
                latestVersion.title = jsonObject.getString(stringBuilder.toString(), null);
                if (latestVersion.title == null) {
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("Title_");
                    stringBuilder.append(currentLocale.getLanguage().toLowerCase());
                    latestVersion.title = jsonObject.getString(stringBuilder.toString(), null);
                }
            }

            if (latestVersion.title == null) {
                latestVersion.title = jsonObject.getString("Title", null);
            }

            // The info is published only after every field has been set.
            this.latestVersionInfo = latestVersion;
            logger.info("Latest version info: " + this.latestVersionInfo);
        }

        logger.info("preloadTitleImage");
        // hasNewVersion also covers the not-ready case, so the image fields below are only read
        // when latestVersionInfo exists.
        if (!hasNewVersion()) {
            logger.info("Has no new version, skip preloadTitleImage");
        } else if (TextUtils.isEmpty(latestVersionInfo.imageUrl)) {
            logger.info("LatestVersionInfo.imageUrl is null");
        } else {
            PreloadCache preloadCache = cache;
            String imageUrl = latestVersionInfo.imageUrl;
            logger.info("preloadImage, url:" + imageUrl);
            // The path depends only on the URL, so the same image always maps to the same file and
            // is downloaded only once.
            String cachePath = preloadCache.getCachePath(imageUrl);
            File file = new File(cachePath);
            // Download the title image in background only when it is not cached yet
            if (!file.exists()) {
                // The download runs on its own thread, so fetchLatestVersion returns before it
                // completes.
                BackgroundTask downloadTask = new BackgroundTask(imageUrl, file, 4);
                new Thread(downloadTask).start();
            }
        }
    }

    public final boolean isReady() {
        // Missing setup is logged as an error and a missing version only as info; both return
        // false.
        if ((context == null) || (cache == null) || (config == null)) {
            logger.error("Not init, return false for checkUpdate", null);
            return false;
        } else if (latestVersionInfo == null) {
            logger.info("LatestVersionInfo is null, please make sure set latest version info on remote config");
            return false;
        } else {
            return true;
        }
    }

    /**
     * An inner class so it can read the manager's context, which must already be set before
     * getCachePath is called.
     */
    public final class PreloadCache {

        public final String getCachePath(String url) {
            String str;
            try {
                // If the digest algorithm or encoding is unavailable, FileUtils.fallbackHash names
                // the file instead.
                str = UrlUtils.digest(url);
            } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
                str = FileUtils.fallbackHash(url);
            }

            // The external cache dir is preferred; when it is null, the internal cache dir is
            // used.
            File dir = UpdateManager.this.context.getExternalCacheDir();
            if (dir == null) {
                dir = UpdateManager.this.context.getCacheDir();
            }
            return dir + "/" + str;
        }
    }
}
