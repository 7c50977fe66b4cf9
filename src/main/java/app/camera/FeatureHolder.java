/*
 * Fetches the sensor feature from the shared registry singleton once at construction; the field
 * may be null, so callers must check before use.
 */
package app.camera;

import androidx.annotation.Nullable;

import app.camera.feature.FeatureRegistry;
import app.camera.feature.SensorFeature;

public final class FeatureHolder {
    
    @Nullable
    public final SensorFeature feature;

    public FeatureHolder() {
        final FeatureRegistry registry = FeatureRegistry.instance;
        feature = registry.get(SensorFeature.class);
    }

}
