package adtype;

/**
 * The ad formats of the mediation layer. One enum for the whole tree: the decompiled code named it
 * adtype, ads.types, adtypes, admodel, ads, ads.model, adformat, s3, ads.format and a few more, and
 * all those callers point here.
 */
public enum AdType {
    Interstitial,
    Rewarded,
    Native,
    Banner,
    AppOpen,
    RewardedInterstitial;

    /**
     * The name used in preference keys, remote-config keys and analytics; AdType.valueOf reads it
     * back (AdDirector does so with the type name that an impression reports).
     */
    public String getName() {
        return name();
    }
}
