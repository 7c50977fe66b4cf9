/*
 * Builds argument bundles out of one or two string pairs, each stored under its key with
 * putString; create is the same two-pair build as of.
 */
package app.async;

import android.os.Bundle;

/**
 * Builds fragment and dialog arguments from string pairs.
 */
public final class BundleBuilder {

    public static Bundle of(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static Bundle of(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        // When key2 equals key1, this put replaces value1, so the bundle holds one entry.
        bundle.putString(key2, value2);
        return bundle;
    }

    public static Bundle create(String key1, String value1, String key2, String value2) {
        return of(key1, value1, key2, value2);
    }
}
