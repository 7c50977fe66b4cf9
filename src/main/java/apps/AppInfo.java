package apps;

/**
 * An installed app in the app lists: its package, the sizes of its cache and data, and when it
 * was last used (milliseconds since the epoch).
 */
public class AppInfo {
    public final String packageName;
    public long cacheSize;
    public long dataSize;
    public long lastUsed;

    public AppInfo(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return this.packageName;
    }
}
