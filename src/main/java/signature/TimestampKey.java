/*
 * Cache key for an app entry that carries a key string, a package name and a mutable timestamp.
 * Only the package name feeds the disk cache digest, so a changed timestamp leaves the hash the
 * same. The nested DiffCallback lets a list diff match items by package name and compare their
 * contents with equals.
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
public final class TimestampKey implements keys.PackageKey {

    public final String key;
    public final String packageName;
    /**
     * The timestamp can be reassigned after construction and affects neither the digest nor the
     * item match.
     */
    public long timestamp;

    public TimestampKey(String key, String packageName, long timestamp) {
        this.key = key;
        this.packageName = packageName;
        this.timestamp = timestamp;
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
            TimestampKey oldKey = (TimestampKey) oldItem, newKey = (TimestampKey) newItem;
            return oldKey.equals(newKey);
        }

        @Override
        public final boolean areItemsTheSame(@androidx.annotation.NonNull Object oldItem, @androidx.annotation.NonNull Object newItem) {
            TimestampKey oldKey = (TimestampKey) oldItem, newKey = (TimestampKey) newItem;
            // Objects.equals treats two null package names as the same item.
            return Objects.equals(oldKey.packageName, newKey.packageName);
        }
    }
}
