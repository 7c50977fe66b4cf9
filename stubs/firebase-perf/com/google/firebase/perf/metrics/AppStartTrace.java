/*
 * Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which no
 * reachable registry serves: its app-start trace, with the members that the program's holder
 * app.titlebar.DispatchTask uses (the start timer w and the transport b that logs a finished trace).
 * No app start is ever traced and nothing is sent.
 */
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.util.Timer;

public class AppStartTrace {
    public static Timer w;

    public TransportManager b = new TransportManager();

    // The step that logs a finished app-start trace (private in the library, run by the holder
    // app.ui.drawable.DispatchRunnable); no app start is traced, so it sends nothing.
    public void logAppStartTrace() {
    }
}
