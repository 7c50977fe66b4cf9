/*
 * Builds a platform RouteDiscoveryPreference.Builder; the boolean goes to the builder's
 * active-scan argument.
 */
package app.async;

import android.media.RouteDiscoveryPreference;

import java.util.ArrayList;

public final class DiscoveryPreferenceFactory {
    public static RouteDiscoveryPreference.Builder newBuilder(ArrayList categories, boolean suggestedOnly) {
        return new RouteDiscoveryPreference.Builder(categories, suggestedOnly);
    }
}
