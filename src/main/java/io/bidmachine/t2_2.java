/*
 * Keeps a process-wide registry of pending network requests keyed by ad id, in a singleton created
 * lazily. Every access to the map holds the same lock, so add, contains and remove can be called
 * from different threads.
 */
package io.bidmachine;

import androidx.annotation.NonNull;

import com.explorestack.protobuf.openrtb.Response;

import io.bidmachine.core.NetworkRequest;
import io.bidmachine.utils.BMError;

import java.util.HashMap;
import java.util.Map;

public class t2_2 {

    /**
     * Volatile so the double-checked get publishes a fully built instance to other threads.
     */
    private static volatile t2_2 instance;
    final Map<String, NetworkRequest<?, Response, BMError>> networkRequestMap = new HashMap<>();
    private final Object lock = new Object();

    @NonNull
    public static t2_2 get() {
        t2_2 result = instance;
        if (result == null) {
            synchronized (t2_2.class) {
                result = instance;
                if (result == null) {
                    instance = result = new t2_2();
                }
            }
        }
        return result;
    }

    /**
     * Adding under an id already present replaces the earlier request silently.
     */
    public void add(@NonNull String adId, @NonNull NetworkRequest<?, Response, BMError> networkRequest) {
        synchronized (lock) {
            networkRequestMap.put(adId, networkRequest);
        }
    }

    public boolean contains(@NonNull String adId) {
        synchronized (lock) {
            return networkRequestMap.containsKey(adId);
        }
    }

    /**
     * Returns null if nothing was stored for the id.
     */
    public NetworkRequest<?, Response, BMError> remove(@NonNull String adId) {
        synchronized (lock) {
            return networkRequestMap.remove(adId);
        }
    }
}
