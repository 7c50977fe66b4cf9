/*
 * Process-wide, lazily created map from a key to a timestamp. It is written and read through two
 * synchronized methods. Each write also posts a TimestampRecord carrying both the key and the
 * timestamp on the default EventBus, so subscribers receive the value without reading it back.
 */
package app.storage;

import java.util.HashMap;

public final class TimestampStore {
    public static final class TimestampRecord {
        public String key;
        public long   timestamp;
    }

    public static TimestampStore getInstance() {
        if (instance == null) {
            synchronized (TimestampStore.class) {
                if (instance == null) {
                    instance = new TimestampStore();
                }
            }
        }
        return instance;
    }

    public static volatile         TimestampStore instance;
    public final                   HashMap values = new HashMap();

    /**
     * Posts while still holding this object's lock, so subscribers on the posting thread that call
     * getTimestamp re-enter the same monitor without blocking.
     */
    public final synchronized void setTimestamp(long timestamp, String key) {
        values.put(key, Long.valueOf(timestamp));
        TimestampRecord mv = new TimestampRecord();
        mv.key       = key;
        mv.timestamp = timestamp;
        org.greenrobot.eventbus.EventBus.getDefault().post(mv);
    }

    public final synchronized long getTimestamp(String key) {
        if (!values.containsKey(key)) {
            return -2L;
        }
        Long value = (Long) values.get(key);
        // A real stored -2 is indistinguishable from absence: after setTimestamp(-2, "k"),
        // getTimestamp("k") returns -2, just as it does for a key that was never set.
        return value == null? -2L: value.longValue();
    }
}
