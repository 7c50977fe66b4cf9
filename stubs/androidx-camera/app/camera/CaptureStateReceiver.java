// Stand-in for AndroidX CameraX (androidx.camera:camera-core), which no reachable registry serves,
// under the name that app.dispatch4.BackgroundTask gives it: the receiver that a camera's state
// changes are posted to. There is no camera here, so no state ever changes and nothing is received.
package app.camera;

import app.capture.CaptureGraph;

public interface CaptureStateReceiver {
    void onStateChanged(CaptureGraph.State state);
}
