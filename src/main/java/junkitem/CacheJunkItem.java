package junkitem;

import androidx.annotation.NonNull;

import app.appicon.AppIconModel;

import java.security.MessageDigest;
import java.util.ArrayList;

/**
 * Junk entry of category 0: an app's cache files, one path each.
 */
public class CacheJunkItem extends JunkFile implements AppIconModel {
    public ArrayList<String> paths = new ArrayList<>();

    /** The entry of one app's files; packageName names the app. */
    public CacheJunkItem(String packageName) {
        super(0);
        this.packageName = packageName;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    /** The icon's disk cache key is the package name (AppIconModelLoader loads it by that name). */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        if (packageName != null) {
            messageDigest.update(packageName.getBytes(CHARSET));
        }
    }
}
