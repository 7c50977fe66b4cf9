// Stand-in for AndroidX CameraX's logger (androidx.camera:camera-core, androidx.camera.core.Logger),
// which no reachable registry serves, under the name that the program's holder
// app.callback2.ActionTaskA gives it: a debug message under a tag goes to the platform log, as
// CameraX's logger does at its default minimum level (debug).
package app.camera;

import android.util.Log;

public final class Logger2 {
    private Logger2() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
