package trafficdata;

import java.util.ArrayList;
import java.util.List;

/**
 * Traffic of one app (one uid) over the scanned range: the packages that share the uid with their
 * labels, and the bytes sent and received over mobile data and Wi-Fi.
 */
public final class AppTrafficInfo {
    public final int uid;
    public final List<String> packageNames = new ArrayList<>();
    public final List<String> appNames = new ArrayList<>();
    public long mobileBytes;
    public long wifiBytes;
    public long totalBytes;

    public AppTrafficInfo(int uid) {
        this.uid = uid;
    }
}
