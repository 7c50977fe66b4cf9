// Stand-in for a Firebase Installations (and Firebase common) type under the shortened name that the
// program's holder app.remoteconfig.CallbackTask gives it; the library is not served here. Only the
// members the holder uses; nothing of it is ever created, so the steps do nothing.
// CrossProcessLock: there is no other process to lock against, so none is taken (null).
package ps;

import android.content.Context;

public class b_2 {
    public static b_2 a(Context context) {
        return null;
    }

    public void b() {
    }
}
