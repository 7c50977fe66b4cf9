package trafficdata;

import androidx.annotation.NonNull;

import app.appicon.AppIconModel;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * Traffic of one app (one uid) over the scanned range: the packages that share the uid with their
 * labels, and the bytes sent and received over mobile data and Wi-Fi. Each percent is the app's
 * bytes against the largest app's in the same measure (the list's bars are drawn that long).
 * canForceStop caches, once canStopChecked, whether the list offers to stop the app.
 */
public final class AppTrafficInfo implements AppIconModel {
    public final int uid;
    public final List<String> packageNames = new ArrayList<>();
    public final List<String> appNames = new ArrayList<>();
    public long mobileBytes;
    public long wifiBytes;
    public long totalBytes;
    public int mobilePercent;
    public int wifiPercent;
    public int totalPercent;
    public boolean canStopChecked;
    public boolean canForceStop;

    public AppTrafficInfo(int uid) {
        this.uid = uid;
    }

    /** The first package of the uid, or "" when the uid has none. */
    public final String getPackageName() {
        return packageNames.isEmpty() ? "" : packageNames.get(0);
    }

    /** The icon's disk cache key is the package name (AppIconModelLoader loads it by that name). */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(getPackageName().getBytes(CHARSET));
    }
}
