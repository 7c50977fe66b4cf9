/*
 * Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which no
 * reachable registry serves: the gauge manager, with only its collection steps that the program's
 * holders call under shortened names (a for app.dispatch4.DelayedActionTask, d for
 * app.dispatch4.TaskRunnable8; private in the library). No gauge is ever collected or sent.
 */
package com.google.firebase.perf.session.gauges;

import app.perf.ProcessState;

public class GaugeManager {
    public static void a(GaugeManager self, String sessionId, ProcessState state) {
    }

    public static void d(GaugeManager self, String sessionId, ProcessState state) {
    }
}
