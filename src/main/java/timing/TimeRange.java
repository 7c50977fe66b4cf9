package timing;

/**
 * One stretch of an app's use on the app usage screen: when it started and how long it lasted,
 * both in milliseconds; the per-minute chart spreads it over the minutes it covers.
 */
public final class TimeRange {
    public long startTime;
    public long duration;
}
