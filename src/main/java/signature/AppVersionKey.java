/*
 * Cache key for an app entry that carries a key string, a package name, a version code and an SDK
 * version, plus mutable pending and enabled flags. Only the package name feeds the disk cache
 * digest, so keys for the same package with different versions or flags hash alike. The nested
 * DiffCallback lets a list diff match items by package name and compare their contents with
 * equals.
 */
package signature;

import cache.CacheKey;

import androidx.recyclerview.widget.DiffUtil;

import java.security.MessageDigest;
import java.util.Objects;

/**
 * Cache key whose disk cache signature is built from the package name.
 *
 * @see keys.PackageKey
 */
public final class AppVersionKey implements keys.PackageKey {

    public final String key;
    public final String packageName;
    public final int versionCode;
    public final int sdkVersion;
    /**
     * pending and enabled can change after construction and play no part in the digest or the item
     * match.
     */
    public boolean pending;
    public boolean enabled;

    public AppVersionKey(String key, String packageName, int versionCode, int sdkVersion) {
        this.key = key;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.sdkVersion = sdkVersion;
    }

    @Override
    public final void updateDiskCacheKey(@androidx.annotation.NonNull MessageDigest messageDigest) {
        // A null package name adds nothing, leaving the digest as it was.
        if (packageName != null) {
            messageDigest.update(packageName.getBytes(CacheKey.CHARSET));
        }
    }

    @Override
    public final String getPackageName() {
        return packageName;
    }

    /**
     * The class declares no equals of its own, so areContentsTheSame is true only for the same
     * instance, while areItemsTheSame matches any two keys with equal package names.
     */
    public static final class DiffCallback extends DiffUtil.ItemCallback {
        @Override
        public final boolean areContentsTheSame(@androidx.annotation.NonNull Object oldItem, @androidx.annotation.NonNull Object newItem) {
            AppVersionKey oldKey = (AppVersionKey) oldItem, newKey = (AppVersionKey) newItem;
            return oldKey.equals(newKey);
        }

        @Override
        public final boolean areItemsTheSame(@androidx.annotation.NonNull Object oldItem, @androidx.annotation.NonNull Object newItem) {
            AppVersionKey oldKey = (AppVersionKey) oldItem, newKey = (AppVersionKey) newItem;
            // Objects.equals treats two null package names as the same item.
            return Objects.equals(oldKey.packageName, newKey.packageName);
        }
    }
}
