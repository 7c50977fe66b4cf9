package trafficdata;

import java.util.List;

/**
 * The network use of one app (one uid, which may hold several packages): bytes over mobile data,
 * Wi-Fi and both, each with its share in percent, and whether the app may be offered for a force
 * stop (checked once, then kept).
 */
public final class AppTrafficInfo {
    public int uid;
    public List<String> packageNames;
    public List<String> appNames;
    public long mobileBytes;
    public long wifiBytes;
    public long totalBytes;
    public int mobilePercent;
    public int wifiPercent;
    public int totalPercent;
    public boolean canStopChecked;
    public boolean canForceStop;

    /** The first package of the uid, or "" when it has none. */
    public String getPackageName() {
        return packageNames == null || packageNames.isEmpty() ? "" : packageNames.get(0);
    }
}
