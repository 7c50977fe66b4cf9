/* Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which no reachable registry serves. */
package com.google.firebase.crashlytics;

/** Crash reporting that reaches no server: a recorded exception is neither kept nor sent. */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
    }
}
