/*
 * Disk-cache key around one object: equality and hashing delegate to the object.
 */
package signature;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import cache.Key;
import com.bumptech.glide.util.Preconditions;

/**
 * A {@link Key} that wraps an object and uses its {@link Object#toString()} for the digest.
 */
public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(@NonNull Object object) {
        // Rejecting null up front lets equals, hashCode and the digest use object without further
        // checks.
        Preconditions.checkNotNull(object, "Argument must not be null");
        this.object = object;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // CHARSET comes from Key. Two objects with matching toString output give the same digest
        // even when equals says they differ.
        messageDigest.update(object.toString().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" + "object=" + object + '}';
    }
}
