/*
 * Holds whether the flash capability is present, fixed once from the lookup at construction, next
 * to a mutable flash switch that starts off.
 */
package app.camera;

import androidx.annotation.NonNull;

import app.camera.capability.CapabilityLookup;
import app.camera.feature.FeatureCapability;

public final class AutoFlashState {

    public final boolean hasCapability;
    public boolean flashEnabled = false;
    
    public AutoFlashState(@NonNull CapabilityLookup lookup) {
        hasCapability = lookup.get(FeatureCapability.class) != null;
    }
}
