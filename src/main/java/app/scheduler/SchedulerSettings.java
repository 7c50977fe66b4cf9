package app.scheduler;

import com.google.android.datatransport.Priority;

import java.util.Map;

import app.time.Clock;

/**
 * The event scheduler's settings: its clock and one policy per priority. SchedulerConfig holds
 * them.
 */
public abstract class SchedulerSettings {

    /** A condition that a policy can require before its events are sent. */
    public enum Constraint {
        DEVICE_IDLE
    }

    public abstract Clock clock();

    public abstract Map<Priority, SchedulerPolicy> values();
}
