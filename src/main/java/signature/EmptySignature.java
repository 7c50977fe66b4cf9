package signature;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import cache.Key;

/**
 * A {@link Key} that adds nothing to the digest.
 */
public final class EmptySignature implements Key {
    /**
     * Shared instance. There is no equals override, so equality is by identity.
     */
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
