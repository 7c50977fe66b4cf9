/*
 * Formats a Bundle as text by casting the given object and delegating to
 * DebugUtils.bundleToString.
 */
package app.debug2;

import app.debug.DebugUtils;

import android.os.Bundle;

public final class BundleFormatter implements Formatter2 {
    @Override
    public String format(Object instance) {
        return DebugUtils.bundleToString((Bundle) instance);
    }
}
