/*
 * Totals for a stretch of packets: time range, packet count and byte count; type stays 0.
 */
package app.data;

public final class StatsInfo extends BaseRecord {
    public long start;
    public long end;
    public int packets;
    public long bytes;
}
