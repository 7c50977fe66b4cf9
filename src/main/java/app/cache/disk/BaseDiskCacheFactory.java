/*
 * A base disk-cache factory that only keeps the CacheContext it was built with, for subclasses to
 * use.
 */
package app.cache.disk;

/**
 * 缓存建造者基类
 */
public class BaseDiskCacheFactory implements DiskCache.DiskCacheFactory {

    public final CacheContext config;

    public BaseDiskCacheFactory(CacheContext config) {
        this.config = config;
    }
}
