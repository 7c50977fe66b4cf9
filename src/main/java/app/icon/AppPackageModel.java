package app.icon;

import com.bumptech.glide.load.Key;

/**
 * Model interface that app models need to implement so that the
 * AppIconLoader can match on them.
 */
public interface AppPackageModel extends Key {
    /**
     * Package name passed to PackageManager to look up the icon.
     */
    String getPackageName();
}
