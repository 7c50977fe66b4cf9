/*
 * Provides one lazily created shared instance holding a raw HashSet sized for four entries;
 * callers use the items field directly.
 */
package app.dialog3;

import java.util.HashSet;

public final class ActivitySet {

    public static ActivitySet instance;

    public static ActivitySet getInstance() {
        if (instance == null) {
            synchronized (ActivitySet.class) {
                if (instance == null) {
                    instance = new ActivitySet();
                }
            }
        }
        return instance;
    }

    public final HashSet items;

    public ActivitySet() {
        items = new HashSet<>(4);
    }

}
