// Stand-in for a Firebase Installations (and Firebase common) type under the shortened name that the
// program's holder app.remoteconfig.CallbackTask gives it; the library is not served here. Only the
// members the holder uses; nothing of it is ever created, so the steps do nothing.
// FirebaseInstallations: the app (a), the stored entry (c), the auth-token check (d), the listeners
// (k), the cached id (j) and the shared lock (m); the server is never reached.
package ps;

import java.util.HashSet;
import java.util.Set;

public class e_2 {
    public static final Object m = new Object();

    public gr.e_2 a;
    public rs.c_2 c;
    public Utils d;
    public String j;
    public final Set k = new HashSet();

    /** Utils: whether the entry's auth token is expired (never: there is no token). */
    public static class Utils {
        public boolean a(rs.a_2 entry) {
            return false;
        }
    }

    public rs.a_2 b(rs.a_2 entry) throws g_2 {
        throw new g_2();
    }

    public rs.a_2 e(rs.a_2 entry) throws g_2 {
        throw new g_2();
    }

    public void f(Exception e) {
    }

    public void g(rs.a_2 entry) {
    }
}
