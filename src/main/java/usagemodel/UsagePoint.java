package usagemodel;

/**
 * One point of the app usage chart: when it was taken (milliseconds since the epoch) and the
 * count it carries; the hourly chart sums the counts of each hour, the daily chart draws one bar
 * per point.
 */
public final class UsagePoint {
    public long time;
    public long count;
}
