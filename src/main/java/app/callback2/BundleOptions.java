/*
 * Holds an optional boolean, where hasValue says whether enabled carries a value. DispatchAdapter
 * of kind 0, exposed as CREATOR, rebuilds it from a Bundle keyed by FIELD_ENABLED and FIELD_VALUE.
 */
package app.callback2;

import androidx.annotation.Nullable;

import io.bidmachine.media3.common.util.Util;

import java.util.Arrays;

public final class BundleOptions extends BundleFieldKeys {
    public static final DispatchAdapter CREATOR;
    public static final String FIELD_ENABLED;
    public static final String FIELD_VALUE;
    public final boolean enabled;
    public final boolean hasValue;

    static {
        // Reading the field makes sure Util is initialised first.
        int sdkInt = Util.SDK_INT;
        // The keys are small indices written in base 36, so 1 becomes "1" and 2 becomes "2".
        FIELD_ENABLED = Integer.toString(1, 36);
        FIELD_VALUE = Integer.toString(2, 36);
        CREATOR = new DispatchAdapter(0);
    }

    /**
     * The empty form, so enabled stays false and is not meaningful here.
     */
    public BundleOptions() {
        this.hasValue = false;
        this.enabled = false;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (!(obj instanceof BundleOptions)) {
            return false;
        }
        BundleOptions bundleOptions = (BundleOptions) obj;
        // Two empty instances are equal, but an empty one never equals new BundleOptions(false),
        // because hasValue differs.
        return this.enabled == bundleOptions.enabled && this.hasValue == bundleOptions.hasValue;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.hasValue), Boolean.valueOf(this.enabled)});
    }

    public BundleOptions(boolean z) {
        this.hasValue = true;
        this.enabled = z;
    }
}
