/*
 * A cache key for a package. Equality, hash and the disk-cache digest depend only on packageName,
 * so keys with the same package match whatever their file name, label or expiry. packageName must
 * be non-null for equals and hashCode.
 */
package cachekey;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import keys.PackageKey;

public final class CacheKey implements PackageKey {

    public final String packageName;
    public String fileName;
    public String extra;
    public String mimeType;
    public String label = "";
    public long expiresAt;

    public CacheKey(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // A null name adds nothing to the digest.
        if (packageName != null) {
            messageDigest.update(packageName.getBytes(CHARSET));
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof CacheKey)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        CacheKey cacheKey = (CacheKey) o;
        return packageName.equals(cacheKey.packageName);
    }

    @Override
    public final String getPackageName() {
        return packageName;
    }

    @Override
    public final int hashCode() {
        return packageName.hashCode();
    }
}
