package app.ads;

/**
 * One layer of a bench provider's waterfall, read from the "layers" config: the ad unit to load
 * and its value (revenue in thousandths, as getRevenue reads it).
 */
public final class AdLayer {
    public String adUnitId;
    public double valueMillis;
}
