// Stand-in for AndroidX CameraX's LiveData-backed observable (androidx.camera:camera-core,
// LiveDataObservable with its observer adapter), which no reachable registry serves, under the name
// that the program's holder app.dispatch.MultiActionTask gives it: the live data that holds the
// value and the adapter that the holder swaps on it. There is no camera: none is ever made.
package livedata;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class LiveDataHolder {
    public final MutableLiveData<Object> liveData = new MutableLiveData<>();

    /** Hands each value of the live data on; no observer is ever added here. */
    public static final class HolderObserver implements Observer<Object> {
        @Override
        public void onChanged(Object value) {
        }
    }
}
