// Stand-in for a Firebase Installations (and Firebase common) type under the shortened name that the
// program's holder app.remoteconfig.CallbackTask gives it; the library is not served here. Only the
// members the holder uses; nothing of it is ever created, so the steps do nothing.
// PersistedInstallation: reads (c) and writes (b) the stored entry; nothing is stored.
package rs;

public class c_2 {
    public enum a_2 {
        ATTEMPT_MIGRATION, NOT_GENERATED, UNREGISTERED, REGISTERED, REGISTER_ERROR
    }

    public rs.a_2 c() {
        return new rs.a_2();
    }

    public rs.a_2 b(rs.a_2 entry) {
        return entry;
    }
}
