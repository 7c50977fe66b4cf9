/*
 * Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which no
 * reachable registry serves: the type of a performance session, which records nothing.
 */
package com.google.firebase.perf.session;

public class PerfSession {
}
