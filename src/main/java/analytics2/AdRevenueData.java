package analytics2;

/**
 * The revenue of one ad impression, handed to every TrackHandler: the mediation it came through
 * (source, "max" or "admob"), the amount and currency, and the network, ad unit, placement and ad
 * format that earned it.
 */
public final class AdRevenueData {
    public final String source;
    public final double revenue;
    public final String currency;
    public final String network;
    public final String unit;
    public final String placement;
    public final String format;

    public AdRevenueData(String source, double revenue, String currency, String network, String unit, String placement, String format) {
        this.source = source;
        this.revenue = revenue;
        this.currency = currency;
        this.network = network;
        this.unit = unit;
        this.placement = placement;
        this.format = format;
    }
}
