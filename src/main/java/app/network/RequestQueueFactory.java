/*
 * Builds a RequestQueue backed by an HttpStack-based network and a disk cache kept in a "volley"
 * folder under the app's cache directory. It then stops any cache or network dispatchers the queue
 * already holds and replaces them with newly started ones: one cache dispatcher plus one network
 * dispatcher per slot of the queue's networkDispatchers array. Each new dispatcher shares the
 * queue's cache queue, network queue, cache and delivery.
 */
package app.network;

import app.http.CacheDispatcher;
import app.http.ExecutorDelivery;
import app.http.NetworkDispatcher;
import app.http.RequestQueue;

import android.content.Context;

public final class RequestQueueFactory {

    public static RequestQueue newRequestQueue(Context context) {
        HttpStack httpStack = new HttpStack();
        Network1 network = new Network1(httpStack);
        // The application context is used so the cache provider does not keep the caller's
        // context, such as an activity, alive.
        Context applicationContext = context.getApplicationContext();
        VolleyCacheDirProvider cacheDirProvider =
                new VolleyCacheDirProvider(applicationContext);
        DiskCache cache = new DiskCache(cacheDirProvider);
        RequestQueue queue = new RequestQueue(cache, network);

        // Stop existing cache dispatcher if any
        if (queue.cacheDispatcher != null) {
            queue.cacheDispatcher.quit();
        }

        // Stop existing network dispatchers
        NetworkDispatcher[] dispatchers = queue.networkDispatchers;
        for (NetworkDispatcher dispatcher : dispatchers) {
            if (dispatcher != null) {
                // The quit flag is set before the interrupt. Thread.interrupt wakes the thread if
                // it is blocked waiting.
                dispatcher.quit = true;
                dispatcher.interrupt();
            }
        }

        // Create and start a new cache dispatcher
        CacheDispatcher cacheDispatcher = new CacheDispatcher(
                queue.cacheQueue,
                queue.networkQueue,
                (DiskCache) queue.cache,
                (ExecutorDelivery) queue.delivery);
        queue.cacheDispatcher = cacheDispatcher;
        // The cache dispatcher is started before any network dispatcher exists.
        cacheDispatcher.start();

        // Create and start new network dispatchers
        for (int i = 0; i < queue.networkDispatchers.length; i++) {
            NetworkDispatcher networkDispatcher = new NetworkDispatcher(
                    queue.networkQueue,
                    (Network1) queue.network,
                    (DiskCache) queue.cache,
                    (ExecutorDelivery) queue.delivery);
            queue.networkDispatchers[i] = networkDispatcher;
            networkDispatcher.start();
        }

        return queue;
    }
}
