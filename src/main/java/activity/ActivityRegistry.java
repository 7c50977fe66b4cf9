/*
 * Lazily creates one process-wide set of live activities. BaseThinkActivity adds itself in
 * onCreate and removes itself in onDestroy.
 */
package activity;

import java.util.HashSet;

public final class ActivityRegistry {
    public static ActivityRegistry instance;
    public final HashSet activities = new HashSet(4);

    public static ActivityRegistry getActivityRegistry() {
        if (instance == null) {
            synchronized (ActivityRegistry.class) {
                if (instance == null) {
                    instance = new ActivityRegistry();
                }
            }
        }
        return instance;
    }
}
