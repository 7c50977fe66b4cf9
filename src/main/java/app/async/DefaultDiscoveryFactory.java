/*
 * Builds a platform RouteDiscoveryPreference.Builder for the given route features, with active
 * scanning turned off.
 */
package app.async;

import android.media.RouteDiscoveryPreference;

import java.util.ArrayList;

public final class DefaultDiscoveryFactory {
    /**
     * The ArrayList is passed to the platform builder unchanged as its preferred-features list.
     */
    public static RouteDiscoveryPreference.Builder newBuilder(ArrayList categories) {
        return new RouteDiscoveryPreference.Builder(categories, false);
    }
}
