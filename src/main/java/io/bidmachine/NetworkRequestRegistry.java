/*
 * Keeps one process-wide table of network requests keyed by string id, so callers can register a
 * request, check for it and take it back out. The single instance is created lazily on first
 * get(), and add, contains and remove all go through a private lock, so they may be called from
 * different threads. Adding an id that is already present replaces the earlier request.
 */
package io.bidmachine;

import androidx.annotation.NonNull;

import com.explorestack.protobuf.openrtb.Response;

import io.bidmachine.core.NetworkRequest;
import io.bidmachine.utils.BMError;

import java.util.HashMap;
import java.util.Map;

public final class NetworkRequestRegistry {

    private static volatile NetworkRequestRegistry instance;

    private final Object lock = new Object();
    final Map<String, NetworkRequest<?, Response, BMError>> networkRequestMap = new HashMap<>();

    @NonNull
    public static NetworkRequestRegistry get() {
        // Double-checked locking: the volatile field lets the unlocked first read see only a fully
        // built instance, and the second check under the class lock stops two threads from each
        // creating one.
        NetworkRequestRegistry local = instance;
        if (local == null) {
            synchronized (NetworkRequestRegistry.class) {
                local = instance;
                if (local == null) {
                    instance = local = new NetworkRequestRegistry();
                }
            }
        }
        return local;
    }

    public void add(@NonNull String id, @NonNull NetworkRequest<?, Response, BMError> requester) {
        synchronized (lock) {
            networkRequestMap.put(id, requester);
        }
    }

    public boolean contains(@NonNull String id) {
        synchronized (lock) {
            return networkRequestMap.containsKey(id);
        }
    }

    public NetworkRequest<?, Response, BMError> remove(@NonNull String id) {
        NetworkRequest<?, Response, BMError> requester;
        synchronized (lock) {
            // Yields null when the id was never added or was already removed, so a second remove
            // for the same id returns null.
            requester = networkRequestMap.remove(id);
        }
        return requester;
    }
}
