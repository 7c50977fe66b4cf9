/*
 * Process-wide handoff store: a value put under a string tag is removed by the first take of that
 * tag, so each put can be read once.
 */
package app.file2;

import java.util.HashMap;

public final class TempStore {

    /**
     * Double-checked locking in getInstance creates one instance, and volatile makes other threads
     * see it fully constructed.
     */
    public static volatile TempStore instance;

    public static TempStore getInstance() {
        if (instance == null) {
            synchronized (TempStore.class) {
                if (instance == null) {
                    instance = new TempStore();
                }
            }
        }
        return instance;
    }

    public final HashMap cache = new HashMap();

    /**
     * Removes and returns the value. A null or unknown tag gives null, and the cast to T is
     * unchecked, so a wrong type fails only where the caller uses the result.
     */
    public <T> T take(final String tag) {
        if (tag == null) {
            return null;
        }

        final Object result = cache.get(tag);
        cache.remove(tag);
        return (T) result;
    }

    public void put(Object data, String tag) {
        cache.put(tag, data);
    }
}
