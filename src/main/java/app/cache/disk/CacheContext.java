/*
 * Wraps the Android Context that disk-cache factories are built with.
 */
package app.cache.disk;

import android.content.Context;

/**
 * 缓存实例的上下文
 */
public final class CacheContext {

    public final Context context;

    public CacheContext(Context context) {
        this.context = context;
    }
}
