package ads.callback;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * One ad impression's revenue, as the mediation reports it (impression-level revenue data), handed
 * to the revenue reporters of ads.revenue and to the ad director.
 */
public class EventListener2 {
    /** The mediation that served the ad ("max", "admob"). */
    public String mediation;
    /** Which callback reported it. */
    public String reportFrom;
    public String adUnitId;
    /** The ad unit's format as the mediation names it. */
    public String adUnitFormat;
    /** The name of the adtype.AdType, which AdType.valueOf reads back. */
    public String adType;
    public String country;
    public double revenue;
    public String currency;
    /** How exact the revenue is ("publisher_defined", "exact", "estimated"). */
    public String precision;
    public String networkName;
    public String networkPlacementId;
    public String scene;
    public String impressionId;
    /** Further flags, such as "is_bench_ads" for the test ads of the ad bench. */
    @NonNull
    public Bundle extras = new Bundle();

    @NonNull
    @Override
    public String toString() {
        return "AdRevenue{mediation=" + mediation + ", reportFrom=" + reportFrom + ", adUnitId=" + adUnitId
                + ", adUnitFormat=" + adUnitFormat + ", adType=" + adType + ", country=" + country
                + ", revenue=" + revenue + ", currency=" + currency + ", precision=" + precision
                + ", networkName=" + networkName + ", networkPlacementId=" + networkPlacementId
                + ", scene=" + scene + ", impressionId=" + impressionId + "}";
    }
}
