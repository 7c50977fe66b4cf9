/*
 * One class serving three unrelated callback roles, each reading first and second as different
 * types. As OnFileFound it copies the matching candidate into a result list. As ResultCallback it
 * marks a CastController PLAYING on success and forwards the Boolean. As a ComponentFactory it
 * runs a component's factory inside a named Trace section. The constructor arguments must fit the
 * role the caller uses.
 */
package app.cast;

import android.os.Trace;

import com.jalnolin.filesystem.HybridFileParcelable;

import java.util.ArrayList;

import app.video.CaptureSessionCallback;

import app.cast.core.ResultCallback;

import com.jalnolin.filesystem.OnFileFound;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import app.cast.state.CastPlayerState;

public final class DeviceListCallback implements ResultCallback, ComponentFactory, OnFileFound {
    public final Object first;
    public final Object second;

    public DeviceListCallback(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public void onFileFound(HybridFileParcelable hybridFileParcelable) {
        // Paths are compared with String.equals, and only the first candidate with the same path
        // is added, once per call. The list receives the candidate object, not the found one.
        ArrayList candidates = (ArrayList) this.first;
        ArrayList matches = (ArrayList) this.second;
        int size = candidates.size();
        for (int i = 0; i < size; i++) {
            HybridFileParcelable hybridFileParcelable2 = (HybridFileParcelable) candidates.get(i);
            if (hybridFileParcelable.getPath().equals(hybridFileParcelable2.getPath())) {
                matches.add(hybridFileParcelable2);
                break;
            }
        }
    }

    @Override
    public void onResult(Object obj) {
        // State changes only on TRUE; on FALSE it stays as it was, and the callback gets the
        // answer either way.
        CastController controller = (CastController) this.first;
        CaptureSessionCallback callback = (CaptureSessionCallback) this.second;
        Boolean result = (Boolean) obj;
        if (result) {
            controller.state = CastPlayerState.PLAYING;
        }
        callback.onResult(result);
    }

    @Override
    public Object create(ComponentContainer container) {
        String section = (String) this.first;
        Component registration = (Component) this.second;
        try {
            // endSection in finally closes the section even when the factory throws.
            Trace.beginSection(section);
            return registration.getFactory().create(container);
        } finally {
            Trace.endSection();
        }
    }
}
