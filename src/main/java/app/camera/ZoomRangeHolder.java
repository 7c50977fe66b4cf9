/*
 * Copies the zoom range reference out of the lookup's range capability once, at construction.
 */
package app.camera;

import android.util.Range;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.camera.capability.CapabilityLookup;
import app.camera.feature.RangeCapability;

/**
 * 持有{@link RangeCapability}中的范围，如果不存在该能力，则为null
 */
public final class ZoomRangeHolder {

    @Nullable
    public final Range<Integer> zoomRange;

    public ZoomRangeHolder(@NonNull CapabilityLookup lookup) {
        final RangeCapability zoomCapability = lookup.get(RangeCapability.class);
        // A missing capability leaves the range null, so callers must null-check it before reading
        // any bounds.
        if (zoomCapability == null) {
            zoomRange = null;
            return;
        }
        zoomRange = zoomCapability.range;
    }
}
