// Stand-in for an outside SDK's platform facts (under the lost name that the program's holder
// app.tasks5.ActionRunnable2 gives it; the product is not told by the names): the device's API
// level, as such libraries keep it.
package app.platform;

import android.os.Build;

public final class PlatformInfo {
    public static final int sdkInt = Build.VERSION.SDK_INT;

    private PlatformInfo() {
    }
}
