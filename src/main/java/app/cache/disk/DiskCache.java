package app.cache.disk;

import androidx.annotation.Nullable;

import engine.DiskCacheWriter;
import key.CacheKey;

import java.io.File;

/**
 * 磁盘缓存接口
 */
public interface DiskCache {

    /**
     * 磁盘缓存的建造者接口，可以根据不同的缓存设计，实现不同的建造者
     */
    interface DiskCacheFactory {
    }

    /**
     * 通过 key 获取缓存具体的文件对象
     */
    @Nullable
    File get(CacheKey key);

    /**
     * 将数据写入到缓存中
     */
    void put(CacheKey key, DiskCacheWriter writer);

    /**
     * 清空缓存
     */
    void clear();

}
