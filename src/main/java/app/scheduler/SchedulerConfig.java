package app.scheduler;

import app.time.Clock;

import app.priority.Priority;

import java.util.HashMap;
import java.util.Map;

public final class SchedulerConfig extends SchedulerConfigBase {

    public final Clock clock;
    public final Map<Priority, ConfigValue> values;

    /**
     * Keeps the given map itself, so later changes to it show through values().
     */
    public SchedulerConfig(Clock clock, HashMap<Priority, ConfigValue> values) {
        this.clock = clock;
        this.values = values;
    }

    @Override
    public final Clock clock() {
		return clock;
    }

    @Override
    public final Map<Priority, ConfigValue> values() {
		return values;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any SchedulerConfigBase with equal clock() and values() counts as equal, not only this
        // class.
        if (obj instanceof SchedulerConfigBase) {
            SchedulerConfigBase other = (SchedulerConfigBase) obj;
            if (!clock.equals(other.clock()) || !values.equals(other.values())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields as equals, so equal objects get equal hashes.
        return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "SchedulerConfig{clock=" + clock + ", values=" + values + "}";
    }
}
