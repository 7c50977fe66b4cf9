package platform;

import android.util.Log;

/** Where the log system reports its own problems: android.util.Log. */
public final class LogPlatform {
    public static final LogPlatform current = new LogPlatform();

    public void warnAlreadyInitialized() {
        Log.w("LogSystem", "The log system is already initialized, do not initialize it again");
    }
}
