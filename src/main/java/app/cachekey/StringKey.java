/*
 * Identifies a cached entry by one string, used for the disk-cache digest, equality and hash. The
 * constructor also stores tag, label and flag, but none of these methods ever reads them.
 */
package app.cachekey;

import cache.CacheKey;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.Objects;

/**
 * Cache key whose digest, equality and hash depend only on {@link #value}.
 */
public final class StringKey implements CacheKey {

    public final String value;

    /**
     * Not part of identity: a key ("a", flag true) and a key ("a", flag false) are equal and share
     * one digest.
     */
    public final boolean flag;

    public final String tag;

    public final String label;

    public StringKey(final String value, final String tag, final String label, final boolean flag) {
        this.value = value;
        this.tag = tag;
        this.label = label;
        this.flag = flag;
    }

    @Override
    public final void updateDiskCacheKey(@NonNull final MessageDigest digest) {

        // A null value adds nothing to the digest. All null-value keys are also equal to each
        // other, since Objects.equals(null, null) is true.
        if (value != null) {
            digest.update(value.getBytes(CHARSET));
        }
    }

    @Override
    public final boolean equals(final Object obj) {

        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (StringKey.class == obj.getClass()) {

            final StringKey other = (StringKey) obj;

            return Objects.equals(value, other.value);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Objects.hash accepts null, so a null value hashes without throwing.
        return Objects.hash(value);
    }
}
