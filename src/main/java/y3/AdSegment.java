package y3;

/**
 * A user segment of the ad configuration: its name and the ad unit ids that replace the default
 * ones while the user belongs to it (AdManager.applySegmentConfig).
 */
public final class AdSegment {
    public String name;
    public String interstitialAdUnitId;
    public String nativeAdUnitId;
    public String bannerAdUnitId;
    public String appOpenAdUnitId;
    public String appOpenAdUnitIdAdmobFallback;
    public boolean appOpenAdmobAlwaysFallback;
}
