/*
 * Process-wide map from a name to a timestamp, created lazily. MultiCallback.recordTimestamp fills
 * it while holding this object's lock, and getTimestamp reads it under the same lock.
 */
package app.storage;

import java.util.HashMap;

public final class TimestampLookup {
    public static final class NameHolder {
        public String name;
    }

    public static TimestampLookup getInstance() {
        if (instance == null) {
            synchronized (TimestampLookup.class) {
                if (instance == null) {
                    instance = new TimestampLookup();
                }
            }
        }
        return instance;
    }

    public static volatile         TimestampLookup instance;
    /**
     * Raw map of String to Long; writers outside this class must synchronize on the instance, as
     * recordTimestamp does.
     */
    public final                   HashMap values = new HashMap();

    public final synchronized long getTimestamp(String key) {
        if (!values.containsKey(key)) {
            // The value -2 stands for both a missing key and a stored null, so callers cannot tell
            // these cases apart.
            return -2L;
        }
        Long value = (Long) values.get(key);
        return value == null? -2L: value.longValue();
    }
}
