/*
 * Supplies pooled SHA-256 digest holders to SafeKeyGenerator. SHA-256 must exist on every Java
 * platform, so the checked exception is only rethrown unchecked.
 */
package app.cache.disk;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import pool.FactoryPools;

public final class DigestFactory implements FactoryPools.Factory {

    @Override
    public Object create() {
        try {
            return new SafeKeyGenerator.DigestHolder(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

}
