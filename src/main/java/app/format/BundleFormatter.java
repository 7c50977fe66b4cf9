package app.format;

import android.os.Bundle;

import app.logging.ObjectDumper;

/**
 * Formats a Bundle as text by delegating to ObjectDumper.describeBundle.
 */
public final class BundleFormatter implements ObjectFormatter<Bundle> {

    @Override
    public final String format(Bundle bundle) {
        return ObjectDumper.describeBundle(bundle);
    }
}
