/*
 * Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which no
 * reachable registry serves: the type of its timer, which the program's holders hand on; its start
 * time in microseconds (a), the span to a later timer (b) and the time elapsed since its start (a()),
 * as the library's timer keeps them.
 */
package com.google.firebase.perf.util;

public class Timer {
    public long a = System.nanoTime() / 1000L;

    /** The time since this timer's start, in microseconds. */
    public long a() {
        return System.nanoTime() / 1000L - a;
    }

    public long b(Timer end) {
        return end.a - a;
    }
}
