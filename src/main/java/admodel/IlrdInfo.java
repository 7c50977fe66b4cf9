package admodel;

import androidx.annotation.NonNull;

import adtype.AdType;

/**
 * Impression-level revenue data of one shown ad, as the mediation reports it to
 * AdsManager.AdsListener.onAdRevenue.
 */
public final class IlrdInfo {
    public String mediation;
    public double revenue;
    public String currency;
    public String networkName;
    public String adUnitId;
    public String networkPlacement;
    public AdType adType;
    /** The network credential (app or account id), when the mediation reports one. */
    public String credential;

    @NonNull
    @Override
    public String toString() {
        return "IlrdInfo{mediation=" + mediation + ", revenue=" + revenue + ", currency=" + currency
                + ", networkName=" + networkName + ", adUnitId=" + adUnitId + ", networkPlacement="
                + networkPlacement + ", adType=" + adType + ", credential=" + credential + "}";
    }
}
