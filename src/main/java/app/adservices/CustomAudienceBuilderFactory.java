/*
 * Returns a new, empty CustomAudience.Builder each time create is called.
 */
package app.adservices;

import android.adservices.customaudience.CustomAudience;

public final class CustomAudienceBuilderFactory {
    public static CustomAudience.Builder create() {
        return new CustomAudience.Builder();
    }
}
