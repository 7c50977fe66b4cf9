package downloadmodel;

/**
 * One tool on the browser home page's function grid: which tool it opens, its icon (a drawable
 * resource) and its title.
 */
public final class FunctionItem {

    public enum FunctionType {
        NetworkSpeedTest, NetworkTraffic, WifiSecurity, RecentApps, MireRia, AppManager
    }

    public final FunctionType type;
    public final int icon;
    public final String title;

    public FunctionItem(FunctionType type, int icon, String title) {
        this.type = type;
        this.icon = icon;
        this.title = title;
    }
}
