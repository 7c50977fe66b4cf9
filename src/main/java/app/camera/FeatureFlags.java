/*
 * Records once, at construction, whether the lookup reports the flash feature; the flag never
 * changes afterwards.
 */
package app.camera;

import androidx.annotation.NonNull;

import app.camera.capability.CapabilityLookup;
import app.camera.feature.FlashFeature;

public final class FeatureFlags {

    public final boolean enabled;

    public FeatureFlags(@NonNull CapabilityLookup lookup) {
        enabled = lookup.has(FlashFeature.class);
    }

}
