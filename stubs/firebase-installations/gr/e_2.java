// Stand-in for a Firebase Installations (and Firebase common) type under the shortened name that the
// program's holder app.remoteconfig.CallbackTask gives it; the library is not served here. Only the
// members the holder uses; nothing of it is ever created, so the steps do nothing.
// FirebaseApp: its application context and the not-deleted check.
package gr;

import android.content.Context;

public class e_2 {
    public Context a;

    public void a() {
    }
}
