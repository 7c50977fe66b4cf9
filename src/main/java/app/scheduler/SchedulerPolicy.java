/*
 * A value object for one priority's policy. Two policies are equal when their delays and
 * constraint sets all match, and hashCode mixes the same three fields, so policies can serve as
 * map keys.
 */
package app.scheduler;

import java.util.Set;

/**
 * How events of one priority are scheduled: the delay before a send, the longest delay allowed,
 * and the constraints a send waits for.
 */
public final class SchedulerPolicy {

    public final long delta;
    public final long maxAllowedDelay;
    public final Set<SchedulerSettings.Constraint> flags;

    public SchedulerPolicy(long delta, long maxAllowedDelay, Set<SchedulerSettings.Constraint> flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SchedulerPolicy)) {
            return false;
        }
        SchedulerPolicy other = (SchedulerPolicy) obj;
        // flags must not be null, or equals and hashCode throw NullPointerException.
        return delta == other.delta && maxAllowedDelay == other.maxAllowedDelay && flags.equals(other.flags);
    }

    @Override
    public int hashCode() {
        // Multiplying by 1000003 between the fields makes the hash depend on order, so swapping
        // delta and maxAllowedDelay usually changes it.
        return ((Long.hashCode(delta) * 1000003 ^ Long.hashCode(maxAllowedDelay)) * 1000003) ^ flags.hashCode();
    }

    @Override
    public String toString() {
        return "SchedulerPolicy{delta=" + delta + ", maxAllowedDelay=" + maxAllowedDelay + ", flags=" + flags + "}";
    }
}
