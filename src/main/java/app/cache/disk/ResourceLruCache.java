/*
 * An LRU cache of resources that charges each entry its reported size and hands evicted resources
 * to the attached engine's recycler.
 */
package app.cache.disk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import engine.Engine;
import engine.Resource;
import key.CacheKey;
import util.LruCache;

/**
 * Resource 专属 LruCache
 */
public final class ResourceLruCache extends LruCache<CacheKey, Resource<?>> {
    /**
     * Stays null until assigned; while it is null, evicted resources are dropped without
     * recycling.
     */
    @Nullable
    public Engine engine;

    public ResourceLruCache(long maxSize) {
        super(maxSize);
    }

    @Override
    public final int getSize(@Nullable Resource<?> item) {
        // A null value is charged 1, so every entry still counts toward the maximum size.
        return item == null ? 1 : item.getSize();
    }

    /**
     * 被淘汰的资源交给 Engine 回收
     */
    @Override
    public final void onItemEvicted(@NonNull CacheKey key, @Nullable Resource<?> oldValue) {
        Engine engine = this.engine;
        if (engine != null && oldValue != null) {
            engine.resourceRecycler.recycle(oldValue, true);
        }
    }
}
