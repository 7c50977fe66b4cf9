// Stand-in for AndroidX CameraX's observable camera state (androidx.camera:camera-core), which no
// reachable registry serves, under the names that the holder com.adjust.sdk.q_2 gives it: the
// observer told each new value. There is no camera: nothing is ever observed.
package camerastate;

public final class ObservableState {
    public interface Observer {
        void onUpdate(Object value);
    }
}
