/*
 * Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which no
 * reachable registry serves. A trace records nothing: start and stop only mark it.
 */
package com.google.firebase.perf.metrics;

import androidx.annotation.NonNull;

public class Trace {
    private final String name;
    private boolean started;
    private boolean stopped;

    public Trace(@NonNull String name) {
        this.name = name;
    }

    @NonNull
    public static Trace create(@NonNull String name) {
        return new Trace(name);
    }

    @NonNull
    public String getName() {
        return name;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        if (started) {
            stopped = true;
        }
    }
}
