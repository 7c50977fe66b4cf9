package apps;

import androidx.annotation.NonNull;

import app.appicon.AppIconModel;

import java.security.MessageDigest;

/**
 * An installed app in the app lists: its package, label (name) and the key it sorts by, version,
 * installer and first install time, the sizes of its cache and data, and when it was last used
 * (times in milliseconds since the epoch).
 */
public class AppInfo implements AppIconModel {
    public final String packageName;
    public String name;
    public String sortKey;
    public String versionName;
    public String installerPackageName;
    public long firstInstallTime;
    public long cacheSize;
    public long dataSize;
    public long lastUsed;

    public AppInfo(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return this.packageName;
    }

    /** The icon's disk cache key is the package name (AppIconModelLoader loads it by that name). */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        if (packageName != null) {
            messageDigest.update(packageName.getBytes(CHARSET));
        }
    }
}
