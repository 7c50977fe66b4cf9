/*
 * Builds a request queue that reads through a DiskCache tied to the application context and
 * fetches through an HttpNetwork over a MatrixSource. Any dispatchers already held in the queue's
 * fields are flagged and interrupted first. Then one new cache dispatcher is started, plus one
 * network dispatcher for each slot of h.
 */
package app.netcache;

import android.content.Context;

import filecache.CacheDirSupplier;
import t9.p_2;

public final class RequestQueueFactory {
    public static p_2 newRequestQueue(Context context) {
        HttpNetwork okHttpStack = new HttpNetwork(new MatrixSource());
        // The application context is taken so the cache supplier does not keep the passed context,
        // which may be an activity.
        Context applicationContext = context.getApplicationContext();
        CacheDirSupplier cacheDirSupplier = new CacheDirSupplier();
        cacheDirSupplier.appContext = applicationContext;
        cacheDirSupplier.cacheDir = null;
        p_2 queue = new p_2(new DiskCache(cacheDirSupplier), okHttpStack);

        // Stop any dispatchers that are already running before starting new ones.
        t9.d_2 cacheDispatcher = queue.i;
        if (cacheDispatcher != null) {
            cacheDispatcher.e = true;
            cacheDispatcher.interrupt();
        }
        for (t9.j_2 dispatcher : queue.h) {
            if (dispatcher != null) {
                dispatcher.e = true;
                dispatcher.interrupt();
            }
        }
        (queue.i = new t9.d_2(queue.c, queue.d, queue.e, queue.g)).start();
        // The length of h sets how many network dispatchers run. Each slot gets a fresh dispatcher
        // built from the queue's d, f, e and g.
        for (int i = 0; i < queue.h.length; i++) {
            t9.j_2 dispatcher = new t9.j_2(queue.d, queue.f, queue.e, queue.g);
            queue.h[i] = dispatcher;
            dispatcher.start();
        }
        return queue;
    }
}
