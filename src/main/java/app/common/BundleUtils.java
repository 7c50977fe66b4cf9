/*
 * Builds small Bundles holding one or two string entries, each sized to its entry count.
 */
package app.common;

import android.os.Bundle;

import app.lifecycle2.Logger2;

/**
 * Bundles built from key and value pairs.
 */
public final class BundleUtils {
    public static final Logger2 LOG = new Logger2("BundleUtils");

    private BundleUtils() {
    }

    public static Bundle singleEntryBundle(String key, String value) {
        Bundle bundle = new Bundle(1);
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Entries go in order, so if key2 equals key1 the Bundle ends with one entry holding value2.
     */
    public static Bundle bundleOf(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle(2);
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }
}
