// Stand-in for Firebase Crashlytics' StackTraceTrimmingStrategy, which no reachable registry serves:
// the type app.dialog.listener.AppUtils implements to trim repeated frames from a stack trace.
package com.google.firebase.crashlytics.internal.stacktrace;

public interface StackTraceTrimmingStrategy {
    StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] stacktrace);
}
