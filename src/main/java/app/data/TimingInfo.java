/*
 * Timing counter with a time value and an index; type stays 0.
 */
package app.data;

public final class TimingInfo extends BaseRecord {
    public int count;
    public long time;
    public int index;

    public TimingInfo() {}
}
