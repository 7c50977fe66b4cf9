/*
 * Returns a new TrustedBiddingData.Builder on each call, left unconfigured here.
 */
package app.adservices;

import android.adservices.customaudience.TrustedBiddingData;

public final class TrustedBiddingDataBuilderFactory {
    public static TrustedBiddingData.Builder create() {
        return new TrustedBiddingData.Builder();
    }
}
