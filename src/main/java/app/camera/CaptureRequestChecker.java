/*
 * Decides whether any capture request in a batch asks for flash-driven auto exposure. It first
 * checks whether the registry offers the AE-mode feature and whether the caller's flash switch is
 * on.
 */
package app.camera;

import android.hardware.camera2.CaptureRequest;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import app.camera.feature.AeModeFeature;
import app.camera.feature.FeatureRegistry;

/**
 * 负责判断{@link CaptureRequest}是否存在特定属性设置
 */
public final class CaptureRequestChecker {

    public final boolean aeModeSupported;
    
    public CaptureRequestChecker() {
        final FeatureRegistry registry = FeatureRegistry.instance;
        aeModeSupported = registry.get(AeModeFeature.class) != null;
    }

    /**
     * 判断请求集合中是否有设置{@link CaptureRequest#CONTROL_AE_MODE}为
     * {@link CaptureRequest#CONTROL_AE_MODE_ON_AUTO_FLASH} 或
     * {@link CaptureRequest#CONTROL_AE_MODE_ON_ALWAYS_FLASH}
     */
    public final boolean hasAutoFlashRequest(@NonNull ArrayList<CaptureRequest> builders, boolean flashEnabled) {
        // Either check being false returns false without reading any request; for example, a
        // missing AE-mode feature gives false even when a request sets ALWAYS_FLASH.
        if (!aeModeSupported || !flashEnabled) {
            return false;
        }

        // The loop stops at the first matching request, and an empty list gives false.
        for (CaptureRequest request : builders) {
            int aeMode = request.get(CaptureRequest.CONTROL_AE_MODE);
            if (aeMode == CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH ||
                    aeMode == CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH) {
                return true;
            }
        }
        return false;
    }
}
