/*
 * Keeps the sensor feature looked up from the shared registry singleton at construction; the field
 * is nullable and never refreshed, so a feature registered later is not seen.
 */
package app.camera;

import androidx.annotation.Nullable;

import app.camera.feature.FeatureRegistry;
import app.camera.feature.SensorFeature;

/**
 * 负责持有传感器能力
 */
public final class OptionalFeatureHolder {
    
    @Nullable
    public final SensorFeature feature;

    public OptionalFeatureHolder() {
        final FeatureRegistry registry = FeatureRegistry.instance;
        feature = registry.get(SensorFeature.class);
    }
}
