// Stand-in for AndroidX CameraX (androidx.camera:camera-core), which no reachable registry serves:
// the camera state's observable under the name that the program's holder
// app.crypto2.TransportEventWriter gives it, with its observer map (the lock the holder takes) and
// the observer adapter's active flag. No observer is ever told anything: there is no camera.
package camera;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class StateObservable {
    public final Map<Object, ObserverWrapper> observers = new HashMap<>();

    public static final class ObserverWrapper {
        public final AtomicBoolean active = new AtomicBoolean(true);
    }
}
