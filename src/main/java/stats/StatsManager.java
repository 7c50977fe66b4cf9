package stats;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The key/value statistics that scripts record with the "stats.add" command; a later value under
 * the same key replaces the earlier one.
 */
public final class StatsManager {
    public static final Map<String, String> values = new ConcurrentHashMap<>();

    private StatsManager() {
    }
}
