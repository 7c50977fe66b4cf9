package cache;

/**
 * Glide's cache key (com.bumptech.glide.load.Key) under the name these files use: a key feeds
 * its identity into updateDiskCacheKey and defines equals and hashCode.
 */
public interface CacheKey extends com.bumptech.glide.load.Key {
}
