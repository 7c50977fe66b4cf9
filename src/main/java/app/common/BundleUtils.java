package app.common;

import android.os.Bundle;

/**
 * Bundles built from key and value pairs.
 */
public final class BundleUtils {
    private BundleUtils() {
    }

    public static Bundle singleEntryBundle(String key, String value) {
        Bundle bundle = new Bundle(1);
        bundle.putString(key, value);
        return bundle;
    }
}
