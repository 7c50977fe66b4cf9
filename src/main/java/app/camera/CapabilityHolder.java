/*
 * Reads the camera feature once from the shared registry singleton at construction and keeps that
 * reference unchanged afterwards.
 */
package app.camera;

import app.camera.feature.CameraFeature;
import app.camera.feature.FeatureRegistry;

public final class CapabilityHolder {

    public final CameraFeature capability;
    
    public CapabilityHolder() {
        final FeatureRegistry registry = FeatureRegistry.instance;
        capability = registry.get(CameraFeature.class);
    }
}
