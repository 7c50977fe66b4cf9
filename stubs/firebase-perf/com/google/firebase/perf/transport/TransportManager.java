/*
 * Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which no
 * reachable registry serves: its transport, with the step c (log a trace with the app's process
 * state) under the shortened name that the program's holder app.titlebar.DispatchTask calls.
 * Nothing is sent.
 */
package com.google.firebase.perf.transport;

import app.perf.ProcessState;
import app.perf.TraceData;

import com.google.firebase.perf.v1.PerfMetric;

public class TransportManager {
    public void c(TraceData trace, ProcessState state) {
    }

    /** Sends a built metric with the app's process state (app.ads.DeferredTask); nothing is sent. */
    public void syncLog(PerfMetric.Builder metric, ProcessState state) {
    }
}
