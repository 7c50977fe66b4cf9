package app.format;

import android.os.Bundle;

import app.debug.DebugUtils;

/**
 * Formats a Bundle as text by delegating to DebugUtils.bundleToString.
 */
public final class BundleFormatter implements ObjectFormatter<Bundle> {

    @Override
    public final String format(Bundle bundle) {
        return DebugUtils.bundleToString(bundle);
    }
}
