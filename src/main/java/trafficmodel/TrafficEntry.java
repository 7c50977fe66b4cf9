package trafficmodel;

/**
 * Device traffic of one interval of the chart (a day, or an hour for the 24-hour range), starting
 * at timestamp.
 */
public final class TrafficEntry {
    public final long timestamp;
    public final Long mobileBytes;
    public final Long wifiBytes;

    public TrafficEntry(long timestamp, long mobileBytes, long wifiBytes) {
        this.timestamp = timestamp;
        this.mobileBytes = mobileBytes;
        this.wifiBytes = wifiBytes;
    }
}
