/*
 * Wraps one string as a PackageKey whose package name is that string, and feeds it into a
 * disk-cache digest. Equality and hash both follow the string, so two keys built from equal
 * strings match as map keys and add the same bytes to a cache digest.
 */
package downloadmodel;

import androidx.annotation.NonNull;

import cache.CacheKey;

import keys.PackageKey;

import java.security.MessageDigest;

public final class StringKey implements PackageKey {
    public final String value;

    public StringKey(String str) {
        this.value = str;
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // A null value adds nothing to the digest; otherwise the string is encoded with
        // CacheKey.CHARSET before hashing.
        if (this.value != null) {
            messageDigest.update(this.value.getBytes(CacheKey.CHARSET));
        }
    }

    // Equal to any other StringKey holding the same value.
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof StringKey && (this.value == null ? ((StringKey) obj).value == null : this.value.equals(((StringKey) obj).value));
    }

    @Override
    public final String getPackageName() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        // Null maps to 0, in line with equals treating two null values as equal.
        return this.value != null ? this.value.hashCode() : 0;
    }
}
