/*
 * Time span with a count and a duration; type stays 0.
 */
package app.data;

public final class TimeInfo extends BaseRecord {
    public long start;
    public long end;
    public int count;

    public long duration;
}
