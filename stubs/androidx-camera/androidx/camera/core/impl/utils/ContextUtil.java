// Stand-in for AndroidX CameraX (androidx.camera:camera-core), which is on Google's Maven only: its
// context helper, which gives the application context of the context it is given.
package androidx.camera.core.impl.utils;

import android.content.Context;

public final class ContextUtil {
    private ContextUtil() {
    }

    public static Context getApplicationContext(Context context) {
        return context.getApplicationContext();
    }
}
