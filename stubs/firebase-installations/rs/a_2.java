// Stand-in for a Firebase Installations (and Firebase common) type under the shortened name that the
// program's holder app.remoteconfig.CallbackTask gives it; the library is not served here. Only the
// members the holder uses; nothing of it is ever created, so the steps do nothing.
// PersistedInstallationEntry: the installation id (b) and its registration status (c).
package rs;

public class a_2 {
    public String b;
    public c_2.a_2 c;

    public c_2.a_2 f() {
        return c;
    }
}
