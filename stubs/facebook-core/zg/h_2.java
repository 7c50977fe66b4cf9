// Stand-in for a Facebook SDK (facebook-core) app-events parameter manager under the shortened name
// zg.h_2, from a facebook-core newer than the 16.3.0 on the class path, which lacks it. Only what
// app.remoteconfig.InitResultCallback uses: the instance a, the enabled flag b, the two parameter
// collections c and d, and the load step a. 16.3.0's fetched app settings carry no such
// parameters, so the load step loads none and the manager stays off.
package zg;

import com.facebook.internal.FetchedAppSettings;

import java.util.HashMap;
import java.util.HashSet;

public final class h_2 {
    public static final h_2 a = new h_2();
    public static boolean b;
    public static HashSet<String> c = new HashSet<>();
    public static HashMap<String, HashSet<String>> d = new HashMap<>();

    public final void a(FetchedAppSettings settings) {
    }
}
