/*
 * Sets a fixed metadata string marking the ad as not real on the given builder and returns the
 * builder.
 */
package serial.descriptors;

import android.adservices.common.AdData;

public final class AdMetadataUtils {
    public static AdData.Builder withNonRealAdMetadata(AdData.Builder builder) {
        return builder.setMetadata("{'isRealAd': false}");
    }
}
