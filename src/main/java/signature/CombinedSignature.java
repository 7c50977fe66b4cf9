/*
 * Adds the wrapped key's digest bytes, then the int, to a disk-cache digest, and bases equality
 * and hashing on both parts.
 */
package signature;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import cache.Key;
import com.bumptech.glide.util.Util;

/**
 * A {@link Key} that combines another {@link Key} with an int value.
 */
public final class CombinedSignature implements Key {
    public final Key signature;

    public final int value;

    public CombinedSignature(int value, Key signature) {
        this.value = value;
        this.signature = signature;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest md) {
        signature.updateDiskCacheKey(md);
        // ByteBuffer defaults to big-endian, so a value of 1 adds the bytes 00 00 00 01. The order
        // counts: feeding the int before the signature gives a different digest.
        md.update(ByteBuffer.allocate(Integer.BYTES).putInt(value).array());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CombinedSignature) {
            CombinedSignature other = (CombinedSignature) o;
            // signature must not be null here or in updateDiskCacheKey, because the constructor
            // does not check it.
            return value == other.value && signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(signature, value);
    }
}
