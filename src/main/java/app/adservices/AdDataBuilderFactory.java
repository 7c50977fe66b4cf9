/*
 * Returns a new, unconfigured AdData.Builder each time create is called.
 */
package app.adservices;

import android.adservices.common.AdData;

public final class AdDataBuilderFactory {
    public static AdData.Builder create() {
        return new AdData.Builder();
    }
}
