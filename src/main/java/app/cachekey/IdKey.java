/*
 * Identifies a cached entry by its numeric id alone. Only the id goes into the disk-cache digest
 * and decides equality. The other public fields are carried along but never read by these methods.
 */
package app.cachekey;

import cache.CacheKey;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.Objects;

/**
 * Cache key whose digest, equality and hash depend only on {@link #id}.
 */
public final class IdKey implements CacheKey {

    /**
     * Mutable. If id changes after the key is stored in a hash-based map or cache, that entry is
     * stranded, because hashCode follows id.
     */
    public long id;

    /**
     * Ignored by the key: two keys with id 7 but different paths are equal and produce the same
     * digest.
     */
    public String path;

    public String url;

    public String title;

    public long time;

    @Override
    public final void updateDiskCacheKey(@NonNull final MessageDigest digest) {
        // Feeds the decimal text of id, so id 42 becomes the bytes of "42" encoded with the
        // interface's CHARSET.
        digest.update(String.valueOf(id).getBytes(CHARSET));
    }

    @Override
    public final boolean equals(final Object obj) {

        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (IdKey.class == obj.getClass()) {

            final IdKey other = (IdKey) obj;

            return this.id == other.id;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return Objects.hash(id);
    }
}
