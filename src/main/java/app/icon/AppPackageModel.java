package app.icon;

import X3.f_2;

/**
 * Model interface that app models need to implement so that the
 * AppIconLoader can match on them.
 */
public interface AppPackageModel extends f_2 {
    /**
     * Package name passed to PackageManager to look up the icon.
     */
    String getPackageName();
}
