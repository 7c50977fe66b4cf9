// Stand-in: AndroidX AppCompat's AppCompatDelegate (androidx.appcompat.app) under the shortened name
// k.d_2 that the holder app.ui.helpers.ViewRefreshTask gives it: only its flag f, "framework locale
// sync checked", which appcompat 1.6.1 keeps private. Nothing reads it here.
package k;

public class d_2 {
    public static boolean f;
}
