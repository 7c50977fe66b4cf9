/*
 * A concrete disk-cache factory that adds nothing to its base and passes the context through
 * unchanged.
 */
package app.cache.disk;

/**
 * 磁盘缓存建造者类
 */
public final class InternalDiskCacheFactory extends BaseDiskCacheFactory {

    public InternalDiskCacheFactory(CacheContext config) {
        super(config);
    }

}
