/*
 * A process-wide, lazily created map for handing an object from one place to another by string
 * key. take returns the object and removes it, so each put can be taken once.
 */
package app.util;

import java.util.HashMap;

@SuppressWarnings("unchecked")
public final class ObjectCache {
    public static volatile ObjectCache instance;
    public final HashMap<String, Object> store = new HashMap<>();

    public static ObjectCache getInstance() {
        if (instance == null) {
            synchronized (ObjectCache.class) {
                if (instance == null) {
                    instance = new ObjectCache();
                }
            }
        }
        return instance;
    }

    public final void put(Object obj, String key) {
        store.put(key, obj);
    }

    /**
     * A null or unknown key returns null. The cast to T is unchecked, so a wrong type fails at the
     * caller's assignment.
     */
    public final <T> T take(String key) {
        if (key != null) {
            Object value = store.get(key);
            store.remove(key);
            return (T) value;
        }
        return null;
    }
}
