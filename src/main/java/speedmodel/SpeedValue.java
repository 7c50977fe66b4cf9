package speedmodel;

/**
 * A speed split for display: the number (value) and its unit, such as "5.0" and "MB/s".
 */
public final class SpeedValue {
    public final String value;
    public final String unit;

    public SpeedValue(String value, String unit) {
        this.value = value;
        this.unit = unit;
    }
}
