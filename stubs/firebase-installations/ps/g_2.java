// Stand-in for a Firebase Installations (and Firebase common) type under the shortened name that the
// program's holder app.remoteconfig.CallbackTask gives it; the library is not served here. Only the
// members the holder uses; nothing of it is ever created, so the steps do nothing.
// FirebaseInstallationsException.
package ps;

public class g_2 extends Exception {
    public g_2() {
    }
}
