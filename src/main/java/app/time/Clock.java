package app.time;

/**
 * The time source that the event scheduler's settings (app.scheduler.SchedulerConfig) carry; the
 * callers only hand it on and compare it, so no member is read here.
 */
public interface Clock {
}
