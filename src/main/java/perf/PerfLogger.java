/*
 * Process-wide logger for performance messages that writes nothing until its enabled flag is set.
 * getInstance builds it lazily with double-checked locking. The constructor also makes sure the
 * shared MediaUtils instance exists, locking on that class to do so. Each method checks the flag
 * and then logs at its own level under one fixed tag.
 */
package perf;

import android.util.Log;

import java.util.Locale;

public final class PerfLogger {
    public static volatile PerfLogger instance;
    public final MediaUtils delegate;
    public boolean enabled = false;

    public static PerfLogger getInstance() {
        if (instance == null) {
            synchronized (PerfLogger.class) {
                if (instance == null) {
                    instance = new PerfLogger();
                }
            }
        }
        return instance;
    }

    public PerfLogger() {
        MediaUtils savedInstance;
        synchronized (MediaUtils.class) {
            // Creates the shared instance only if no one has yet, so every logger gets the same
            // delegate.
            if (MediaUtils.instance == null) {
                MediaUtils.instance = new MediaUtils();
            }
            MediaUtils savedInstance2 = MediaUtils.instance;
            savedInstance = savedInstance2;
        }
        this.delegate = savedInstance;
    }

    public final void debugFormat(String pattern, Object... args) {
        if (enabled) {
            // The format call runs only after the flag check, so disabled calls pay nothing for
            // it. The English locale keeps output the same on any device, e.g. 1.5 never turns
            // into 1,5.
            Log.d("FirebasePerformance", String.format(Locale.ENGLISH, pattern, args));
        }
    }

    public final void infoFormat(String pattern, Object... args) {
        if (enabled) {
            Log.i("FirebasePerformance", String.format(Locale.ENGLISH, pattern, args));
        }
    }

    public final void errorFormat(String pattern, Object... args) {
        if (enabled) {
            Log.e("FirebasePerformance", String.format(Locale.ENGLISH, pattern, args));
        }
    }

    public final void warnFormat(String pattern, Object... args) {
        if (enabled) {
            Log.w("FirebasePerformance", String.format(Locale.ENGLISH, pattern, args));
        }
    }
    public final void warn(String message) {
        if (enabled) {
            Log.w("FirebasePerformance", message);
        }
    }

    public final void debug(String message) {
        if (enabled) {
            Log.d("FirebasePerformance", message);
        }
    }

}
