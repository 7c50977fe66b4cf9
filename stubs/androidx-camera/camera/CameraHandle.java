// Stand-in for AndroidX CameraX (androidx.camera:camera-core), which no reachable registry serves:
// a camera under the name that the program's holder app.crypto2.TransportEventWriter gives it,
// with only its state observable. There is no camera, so none is ever made.
package camera;

public class CameraHandle {
    private final StateObservable stateObservable = new StateObservable();

    public StateObservable getStateObservable() {
        return stateObservable;
    }
}
