// Stand-in for AndroidX CameraX (androidx.camera:camera-core), which no reachable registry serves:
// the observable's step that drops a removed observer, under the name that the program's holder
// app.crypto2.TransportEventWriter gives it. No observer is ever registered (there is no camera),
// so it does nothing.
package tasks;

import camera.StateObservable;

public final class DispatchTask implements Runnable {
    public DispatchTask(int kind, StateObservable observable, StateObservable.ObserverWrapper wrapper) {
    }

    @Override
    public void run() {
    }
}
