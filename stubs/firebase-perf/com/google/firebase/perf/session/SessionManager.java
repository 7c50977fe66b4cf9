/*
 * Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which no
 * reachable registry serves: only the step that the program's holder calls; no gauge is ever
 * collected or sent.
 */
package com.google.firebase.perf.session;

import android.content.Context;

public class SessionManager {
    public static void b(SessionManager self, Context context, PerfSession session) {
    }
}
