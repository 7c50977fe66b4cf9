// Stand-in for a Firebase Crashlytics internal, which no reachable registry serves, under the name that
// the program's merged holders (app.download.ui.AnalyticsListenerCallback, CallbackDispatcher) give it:
// its logger, which writes to the Android log under the tag FirebaseCrashlytics.
package crashlog;

import android.util.Log;

public final class CrashLogger {
    public static final CrashLogger instance = new CrashLogger();
    public static final CrashLogger INSTANCE = instance;

    public void debug(String message) {
        Log.d("FirebaseCrashlytics", message);
    }

    public void warn(String message, Throwable throwable) {
        Log.w("FirebaseCrashlytics", message, throwable);
    }
}
