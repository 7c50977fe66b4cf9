/*
 * Turns cache keys into hexadecimal SHA-256 strings for use as disk names. It memoizes mappings in
 * an LRU cache with maximum size 1000 and reuses MessageDigest holders from a pool created with
 * size 10. Only the two cache accesses lock the cache, and the hex conversion locks a shared char
 * buffer.
 */
package app.cache.disk;

import androidx.annotation.NonNull;

import key.CacheKey;
import pool.FactoryPools;
import pool.StateVerifier;
import util.LruCache;
import util.Util;

import java.security.MessageDigest;

/**
 * 安全的磁盘缓存 Key 字符生成器
 */
public final class SafeKeyGenerator {
    public final LruCache<CacheKey, String> keyToSafeKeyLruCache = new LruCache<>(1000L);
    public final FactoryPools.FactoryPool digestPool = FactoryPools.createPool(10, new DigestFactory());

    public String getSafeKey(CacheKey key) {
        String safeKey;
        // The lock covers only the lookup, so hashing does not block other callers. Two threads
        // may hash the same key at once, but both produce the same string.
        synchronized (keyToSafeKeyLruCache) {
            // 先从缓存池中查找
            safeKey = keyToSafeKeyLruCache.get(key);
        }

        if (safeKey == null) {
            // 从缓存池中拿出一个 digestHolder
            DigestHolder digestHolder = (DigestHolder) digestPool.acquire();
            try {
                // 用 key 更新摘要
                key.updateDiskCacheKey(digestHolder.messageDigest);
                byte[] digest = digestHolder.messageDigest.digest();
                // 摘要转为十六进制字符串
                char[] hexChars = Util.SHA_256_CHARS;
                // The hex buffer is a shared static array, so the lock keeps another thread from
                // overwriting it mid-conversion. new String copies the chars before the lock is
                // released.
                synchronized (hexChars) {
                    for (int index = 0; index < digest.length; index++) {
                        byte value = digest[index];
                        int position = index * 2;
                        char[] hexDigits = Util.HEX_CHAR_ARRAY;
                        // Masking with 0xff stops sign extension: byte 0xA7 gives indices 10 and
                        // 7, whereas an unmasked (byte) -89 >>> 4 would be a large index.
                        hexChars[position] = hexDigits[(value & 0xff) >>> 4];
                        hexChars[position + 1] = hexDigits[value & 0xf];
                    }
                    safeKey = new String(hexChars);
                }
            } finally {
                // The holder goes back to the pool even when hashing throws.
                digestPool.release(digestHolder);
            }
        }

        // On a cache hit this puts the same value again.
        synchronized (keyToSafeKeyLruCache) {
            // 缓存 key 与安全 key 的映射
            keyToSafeKeyLruCache.put(key, safeKey);
        }

        return safeKey;
    }

    public static final class DigestHolder implements FactoryPools.Poolable {
        /**
         * The pool's state verifier for this holder, returned by getPoolState.
         */
        public final StateVerifier.DefaultStateVerifier digestBuffer =
                new StateVerifier.DefaultStateVerifier();

        public final MessageDigest messageDigest;

        public DigestHolder(MessageDigest messageDigest) {
            this.messageDigest = messageDigest;
        }

        @NonNull
        @Override
        public StateVerifier.DefaultStateVerifier getPoolState() {
            return digestBuffer;
        }
    }
}
