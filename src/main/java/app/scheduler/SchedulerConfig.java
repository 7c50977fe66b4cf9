/*
 * Value object pairing a clock with a per-priority map of scheduler policies, exposed through the
 * SchedulerSettings accessors. Equality and hashing depend only on those two parts, and equals
 * accepts any SchedulerSettings, so instances of other subclasses with equal clock and map compare
 * equal too.
 */
package app.scheduler;

import app.time.Clock;

import com.google.android.datatransport.Priority;

import java.util.HashMap;
import java.util.Map;

public final class SchedulerConfig extends SchedulerSettings {

    public final Clock clock;
    public final Map<Priority, SchedulerPolicy> values;

    /**
     * The map is accepted as a HashMap but stored and returned as a plain Map without copying
     * here.
     */
    public SchedulerConfig(Clock clock, HashMap<Priority, SchedulerPolicy> values) {
        this.clock = clock;
        this.values = values;
    }

    @Override
    public final Clock clock() {
		return clock;
    }

    @Override
    public final Map<Priority, SchedulerPolicy> values() {
		return values;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any SchedulerSettings with equal clock() and values() counts as equal, not only this
        // class.
        if (obj instanceof SchedulerSettings) {
            SchedulerSettings other = (SchedulerSettings) obj;
            if (!clock.equals(other.clock()) || !values.equals(other.values())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the same two fields equals compares, so equal SchedulerConfig instances produce
        // equal hash codes.
        return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "SchedulerConfig{clock=" + clock + ", values=" + values + "}";
    }
}
