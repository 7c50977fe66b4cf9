/*
 * Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which no
 * reachable registry serves: its app-start trace, with the members that the program's holder
 * app.titlebar.DispatchTask uses (the start timer w and the transport b that logs a finished trace),
 * and the steps of its first-draw record that app.tasks5.ActionRunnable runs under shortened names
 * (the first-draw time o, the start timer b(), the experiment trace e and its logging step d).
 * No app start is ever traced and nothing is sent.
 */
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.v1.TraceMetric;

public class AppStartTrace {
    public static Timer w;

    public TransportManager b = new TransportManager();

    // The step that logs a finished app-start trace (private in the library, run by the holder
    // app.ui.drawable.DispatchRunnable); no app start is traced, so it sends nothing.
    public void logAppStartTrace() {
    }

    public Timer o;
    public TraceMetric.Builder e = new TraceMetric.Builder();

    public Timer b() {
        return w != null ? w : new Timer();
    }

    public void d(TraceMetric.Builder builder) {
    }
}
