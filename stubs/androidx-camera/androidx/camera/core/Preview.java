// Stand-in for AndroidX CameraX (androidx.camera:camera-core), which no reachable registry serves.
// A preview use case; no camera exists here, so it never asks its surface provider for a surface
// (onSurfaceRequested, the provider's step that app.dispatch4.SwitchRunnable2 calls, is never reached).
package androidx.camera.core;

public final class Preview {
    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    private SurfaceProvider surfaceProvider;

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
