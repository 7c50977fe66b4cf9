// Stand-in: AndroidX AppCompat's AppLocalesStorageHelper (androidx.appcompat.app), package-private in
// appcompat 1.6.1, under the shortened name androidx.core.app.g_2 that the holder
// app.ui.helpers.ViewRefreshTask gives it: only its step b that reads the app locales stored for the
// framework sync. No locales are stored here, so it reads an empty list ("").
package androidx.core.app;

import android.content.Context;

public final class g_2 {
    public static String b(Context context) {
        return "";
    }
}
